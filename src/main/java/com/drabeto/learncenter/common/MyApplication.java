/*
 * Runs once per process before any activity starts: it stores the application context in a static
 * field, then initializes Fresco image loading, the toast helper and JPush, in that order.
 */
package com.drabeto.learncenter.common;

import android.app.Application;
import android.content.Context;

import com.drabeto.learncenter.utils.CartoonToastUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

import cn.jpush.android.api.JPushInterface;

public class MyApplication extends Application {
    /**
     * Null until onCreate runs.
     */
    public static Context context;
    /** The current class, as sent in the "classId" request parameter; "" until one is chosen. */
    public static String classIDStr = "";
    public static String classNameStr = "";

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Fresco.initialize(this);
        CartoonToastUtils.initToast(this);
        JPushInterface.init(this);
    }
}
