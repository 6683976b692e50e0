/*
 * A screen that only shows the activity_yinsi3_apk layout.
 */
package com.example.guizhang.YiJian;

import androidx.appcompat.app.AppCompatActivity;

import com.example.guizhang.R;

public class Yinsi3APK extends AppCompatActivity {
    public Yinsi3APK() {
        super(R.layout.activity_yinsi3_apk);
    }
}
