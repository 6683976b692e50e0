/*
 * Shows the account details saved in the "Login_Token" preferences: name, hangye, zhuanye, isvip
 * and date_z, each empty when absent. button1 opens SettingHY.
 */
package com.example.guizhang.LoginPackage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.guizhang.R;

public class SettingAll extends AppCompatActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_all);
        SharedPreferences sp = getSharedPreferences("Login_Token", MODE_PRIVATE);
        TextView textView = findViewById(R.id.textView);
        // The values are read only from local storage when the screen is created, so a change
        // saved later appears only once the screen is created again.
        textView.setText("姓名: " + sp.getString("name", "")
                + "\n行业: " + sp.getString("hangye", "")
                + "\n专业: " + sp.getString("zhuanye", "")
                + "\n会员: " + sp.getString("isvip", "")
                + "\n会员期限: " + sp.getString("date_z", ""));
        findViewById(R.id.button1).setOnClickListener(v -> startActivity(new Intent(this, SettingHY.class)));
    }
}
