/*
 * Handles JPush broadcasts, choosing the branch by the intent's action string. Registration and
 * custom-message broadcasts are only logged. A received notification has its title, alert text and
 * extras logged. An opened notification must carry extras that parse as JSON, and in that case the
 * receiver starts CartoonChildHomeActivity.
 */
package com.drabeto.learncenter.common;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drabeto.learncenter.ui.activity.CartoonChildHomeActivity;
import com.drabeto.learncenter.utils.LogUtil;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The manager is looked up once and kept for later broadcasts delivered to this same
        // receiver instance.
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Null when the intent carries no extras; the notification branches read from it without
        // checking.
        Bundle bundle = intent.getExtras();
        LogUtil.MyLog(TAG, "onReceive - " + intent.getAction() + ", extras: ");

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            LogUtil.MyLog(TAG, "JPush用户注册成功");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtil.MyLog(TAG, "接受到推送下来的自定义消息");

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtil.MyLog(TAG, "接受到推送下来的通知");
            receivingNotification(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtil.MyLog(TAG, "用户点击打开了通知");
            openNotification(context, bundle);

        } else {
            LogUtil.MyLog(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        LogUtil.MyLog(TAG, " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        LogUtil.MyLog(TAG, "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        LogUtil.MyLog(TAG, "extras : " + extras);
    }

    private void openNotification(Context context, Bundle bundle) {

        // Null when the notification has no extras; the JSONObject constructor then throws, and
        // the catch below returns.
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        try {
            JSONObject extrasJson = new JSONObject(extras);
            // Parsing decides whether the activity opens: malformed or missing extras end the
            // method in the catch.
            extrasJson.optString("myKey");
        } catch (Exception e) {
            LogUtil.MyLog(TAG, "Unexpected: extras is not a valid json");
            return;
        }
        Intent mIntent = new Intent(context, CartoonChildHomeActivity.class);
        // a receiver context is not an activity, so a new task is required
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }
}
