/*
 * Shows the installed version name after a fixed label, using APKVersionCodeUtils. When the
 * package info is missing, the label stands alone.
 */
package com.example.guizhang.LoginPackage;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.guizhang.APKVersionCodeUtils;
import com.example.guizhang.R;

public class VerMes extends AppCompatActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_mes);
        TextView textView = findViewById(R.id.textView);
        textView.setText("当前版本: " + APKVersionCodeUtils.getVerName(this));
    }
}
