/*
 * Lets the user pick a hangye from the list the server sends. The choice is saved in "Login_Token"
 * and sent as an update keyed by this device's ANDROID_ID. Once the server answers, the app
 * returns to a fresh MainActivity. Back also leads to MainActivity.
 */
package com.example.guizhang.LoginPackage;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.guizhang.MainActivity;
import com.example.guizhang.R;
import com.example.guizhang.Tools.HttpPost;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.FormBody;

public class SettingHY extends AppCompatActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_hy);
        // The ANDROID_ID is used as ip_ad, the key of this device's user row.
        final String ipAd = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        ListView list1 = findViewById(R.id.list1);
        HttpPost.post(this, "http://rules-app.example/SettingHY/", new FormBody.Builder().build(), res -> {
            List<String> hangyes = new Gson().fromJson(res, new TypeToken<List<String>>() {
            }.getType());
            list1.setAdapter(new ArrayAdapter<>(this, R.layout.simple_list_item_new, hangyes));
            list1.setOnItemClickListener((parent, view, position, id) -> {
                String hangye = hangyes.get(position);
                // commit writes synchronously, so the new hangye is stored before the update is
                // even sent.
                getSharedPreferences("Login_Token", MODE_PRIVATE).edit().putString("hangye", hangye).commit();
                HttpPost.update(this, "update user set hangye=%s where ip_ad=%s", r -> toMain(), hangye, ipAd);
            });
        });
    }

    /**
     * Finishing here keeps SettingHY off the back stack behind the new MainActivity.
     */
    private void toMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through toMain, while every other key gets the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toMain();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
