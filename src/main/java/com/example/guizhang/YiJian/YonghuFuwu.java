/*
 * A screen that only shows the activity_yonghu_fuwu layout.
 */
package com.example.guizhang.YiJian;

import androidx.appcompat.app.AppCompatActivity;

import com.example.guizhang.R;

public class YonghuFuwu extends AppCompatActivity {
    public YonghuFuwu() {
        super(R.layout.activity_yonghu_fuwu);
    }
}
