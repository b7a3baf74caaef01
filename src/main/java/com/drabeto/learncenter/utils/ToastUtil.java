/*
 * Shows a short toast with the application context, so a caller needs no activity at hand.
 */
package com.drabeto.learncenter.utils;

import android.widget.Toast;

import com.drabeto.learncenter.common.MyApplication;

public class ToastUtil {
    public static void show(String msg) {
        Toast.makeText(MyApplication.context, msg, Toast.LENGTH_SHORT).show();
    }
}
