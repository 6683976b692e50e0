/*
 * A screen that only shows the activity_zhanghao_guifan layout, which its constructor sets.
 */
package com.example.guizhang.YiJian;

import androidx.appcompat.app.AppCompatActivity;

import com.example.guizhang.R;

public class ZhanghaoGuifan extends AppCompatActivity {
    public ZhanghaoGuifan() {
        super(R.layout.activity_zhanghao_guifan);
    }
}
