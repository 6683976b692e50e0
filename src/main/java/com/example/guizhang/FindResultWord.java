/*
 * Turns the key, hangye and zhuanye extras into query parameters on a fixed server URL. It hands
 * the link to whatever app handles ACTION_VIEW, and shows a toast when no such app exists.
 */
package com.example.guizhang;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class FindResultWord extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_result_word);
        Intent intent2= getIntent();
        String hangye=intent2.getStringExtra("hangye");
       String zhuanye= intent2.getStringExtra("zhuanye");
      String key= intent2.getStringExtra("key");
        String url = "http://app-server.example/FindResultWord";
        // 构建带参数的URI

        // 使用Uri.Builder构建一个完整的 URI 对象
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        // appendQueryParameter percent-encodes each value, so commas, spaces and Chinese text in
        // key reach the server intact; the parameters always appear in the order key, hangye,
        // zhuanye.
        uriBuilder.appendQueryParameter("key", key);
        uriBuilder.appendQueryParameter("hangye", hangye);
        uriBuilder.appendQueryParameter("zhuanye", zhuanye);
        Uri uri = uriBuilder.build();
        // 创建 Intent 并设置目标 URI
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // When no installed app can view the URI, startActivity throws ActivityNotFoundException;
        // the catch below turns that into a short toast, and the screen stays open.
        try {
            // 在 Activity 中使用 startActivity 启动 Intent
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(FindResultWord.this, "没有找到可以打开该链接的浏览器，如果有内容文件下载不了麻烦告知！", Toast.LENGTH_SHORT).show();
        }

    }

}
