/*
 * Shows an alert with the given title and message, and a single button that only closes it.
 */
package com.example.guizhang.Tools;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class TanChuang {
    public static void MesWrong(String title, String message, Context context) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("确定", null).show();
    }
}
