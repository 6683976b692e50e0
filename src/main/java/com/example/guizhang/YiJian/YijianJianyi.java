/*
 * Sends the text typed into message to the server as a row keyed by this device's ANDROID_ID.
 * Empty text shows a warning dialog instead. When the server answers, the field is cleared and a
 * toast confirms the send.
 */
package com.example.guizhang.YiJian;

import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.guizhang.R;
import com.example.guizhang.Tools.HttpPost;
import com.example.guizhang.Tools.TanChuang;

public class YijianJianyi extends AppCompatActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yijian_jianyi);
        final String ipAd = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        EditText message = findViewById(R.id.message);
        findViewById(R.id.button1).setOnClickListener(v -> {
            String nr = message.getText().toString();
            // Only an exactly empty string is refused; whitespace alone is still sent.
            if ("".equals(nr)) {
                TanChuang.MesWrong("注意:", "请录入您的意见或建议.", this);
                return;
            }
            HttpPost.update(this, "insert into yijian(ip_ad,nr) values(%s,%s)", res -> {
                message.setText("");
                Toast.makeText(this, "已发送,谢谢您的意见和建议!", Toast.LENGTH_SHORT).show();
            }, ipAd, nr);
        });
    }
}
