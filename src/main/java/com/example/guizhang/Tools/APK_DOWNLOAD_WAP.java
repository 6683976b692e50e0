/*
 * On creation, shows its layout and asks the system to open the download page through an
 * ACTION_VIEW Intent. If no app can handle it, a short toast says so and this screen stays open.
 */
package com.example.guizhang.Tools;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.guizhang.R;

public class APK_DOWNLOAD_WAP extends AppCompatActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apk_download_wap);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://rules-app.example/APK_DOWNLOAD_WAP/"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有找到可以打开该链接的浏览器，如果有内容文件下载不了麻烦告知！", Toast.LENGTH_SHORT).show();
        }
    }
}
