/*
 * A screen showing only activity_wrong_mes, which HttpPost opens when a request fails.
 */
package com.example.guizhang.LoginPackage;

import androidx.appcompat.app.AppCompatActivity;

import com.example.guizhang.R;

public class WrongMes extends AppCompatActivity {
    public WrongMes() {
        super(R.layout.activity_wrong_mes);
    }
}
