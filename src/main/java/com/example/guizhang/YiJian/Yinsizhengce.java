/*
 * Records that this device accepted the policy. button1 sends an update setting isYS to "是" for
 * the row with this device's ANDROID_ID. Once the server answers, it stores the same flag locally
 * and replaces itself with MainActivity.
 */
package com.example.guizhang.YiJian;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.example.guizhang.MainActivity;
import com.example.guizhang.R;
import com.example.guizhang.Tools.HttpPost;

public class Yinsizhengce extends AppCompatActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinsizhengce);
        final String ipAd = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        findViewById(R.id.button1).setOnClickListener(v -> HttpPost.update(this, "update user set isYS=%s where ip_ad=%s", res -> {
            // The local flag is written only after the server answers, so a failed request leaves
            // it unset.
            getSharedPreferences("Login_Token", MODE_PRIVATE).edit().putString("isYS", "是").commit();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }, "是", ipAd));
    }
}
