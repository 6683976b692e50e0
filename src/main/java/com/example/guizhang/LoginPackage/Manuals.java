/*
 * A screen that only shows the activity_shuoming layout, which it passes to its constructor.
 */
package com.example.guizhang.LoginPackage;

import androidx.appcompat.app.AppCompatActivity;

import com.example.guizhang.R;

public class Manuals extends AppCompatActivity {
    public Manuals() {
        super(R.layout.activity_shuoming);
    }
}
