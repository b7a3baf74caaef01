/*
 * Each broadcast this receiver gets creates a fresh WeChat Open SDK handle for the given context
 * and registers the app ID with it; nothing is kept between broadcasts.
 */
package com.drabeto.learncenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 向微信注册应用
 */
public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //初始化微信api
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");//向微信注册应用ID
    }
}
