/*
 * Shows every article of the regulation named in the "name_gz" extra. It posts that name with an
 * empty key and the stored hangye and zhuanye. It then passes the answer's "章细节" entry for the
 * name to Find_InAll_1.showTiao, with no words to mark.
 */
package com.example.guizhang;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.guizhang.Tools.HttpPost;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class List_Zhang extends AppCompatActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_zhang);
        final String name = getIntent().getStringExtra("name_gz");
        TextView name_gz = findViewById(R.id.name_gz);
        name_gz.setText(name);
        SharedPreferences sp = getSharedPreferences("Login_Token", MODE_PRIVATE);
        FormBody body = new FormBody.Builder()
                .add("name_gz", name)
                .add("key", "")
                .add("hangye", sp.getString("hangye", ""))
                .add("zhuanye", sp.getString("zhuanye", ""))
                .build();
        // HttpPost delivers res on the main thread, so the list can be filled directly in this
        // callback.
        HttpPost.post(this, "http://app-server.example/Find_InAll_Q_New/", body, res -> {
            // The answer must map "章细节" to regulation names, and each name to a list of string
            // maps.
            Map<String, Map<String, List<Map<String, String>>>> answer = new Gson().fromJson(res,
                    new TypeToken<Map<String, Object>>() {
                    }.getType());
            Find_InAll_1.showTiao(this, answer.get("章细节").get(name), "");
        });
    }
}
