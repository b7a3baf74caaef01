/*
 * Routes a parsed server reply to a caller-supplied success or failure callback, depending on
 * whether the reply's info reports ok. A caller builds it with the activity and the reply, chains
 * setCallBack, then calls dealData or customDealData; the callback must be set before either call.
 * A null reply calls neither callback. dealData adds login redirection and a toast on failure,
 * while customDealData leaves all failure handling to the callback.
 */
package com.drabeto.learncenter.net;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.ui.activity.LoginActivity;
import com.drabeto.learncenter.utils.ToastUtil;

public class CustomNetCallBack<T> {
    BaseBean<T> baseBean;

    private NetCallBack callBack;

    Activity context;

    public CustomNetCallBack(Activity context, BaseBean<T> baseBean) {
        this.baseBean = baseBean;
        this.context = context;
    }

    public void dealData() {
        if (baseBean == null) {
            return;
        }
        if (baseBean.getInfo().isOk()) {

            callBack.success(baseBean.getData());
        } else {
            callBack.fail(baseBean.getInfo().getErrorCode());
            // Error code 405 opens the login screen with request code 1000 after fail has already
            // run, so the result returns to this activity's onActivityResult.
            if (!TextUtils.isEmpty(baseBean.getInfo().getErrorCode()) && baseBean.getInfo().getErrorCode().equals("405")) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivityForResult(intent, 1000);
            }
            if (!TextUtils.isEmpty(baseBean.getInfo().getMessage())) {
                ToastUtil.show(baseBean.getInfo().getMessage());
            }
        }
    }

    public void customDealData() {
        if (baseBean == null) {
            return;
        }
        if (baseBean.getInfo().isOk()) {

            callBack.success(baseBean.getData());
        } else {
            callBack.fail(baseBean.getInfo().getErrorCode());
        }
    }


    public interface NetCallBack<T> {
        void success(T t);

        void fail(String error);
    }

    public CustomNetCallBack setCallBack(NetCallBack callBack) {
        this.callBack = callBack;
        return this;
    }
}
