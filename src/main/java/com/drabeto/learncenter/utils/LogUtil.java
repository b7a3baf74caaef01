/*
 * Sends messages to logcat at debug level under the given tag.
 */
package com.drabeto.learncenter.utils;

import android.util.Log;

public class LogUtil {
    public static void MyLog(String tag, String msg) {
        Log.d(tag, msg);
    }
}
