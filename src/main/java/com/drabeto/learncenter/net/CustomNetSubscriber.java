/*
 * Base RxJava subscriber for Retrofit calls that return a raw response body. Subclasses supply
 * onNext. This class shows a progress dialog from onStart and dismisses it when the stream
 * completes or fails, logging the error.
 */
package com.drabeto.learncenter.net;

import android.app.Activity;
import android.app.Dialog;

import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.ProgressUtil;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Subscriber;

public abstract class CustomNetSubscriber extends Subscriber<Response<ResponseBody>> {
    Activity context;
    private boolean isDialogShow;
    Dialog dialog=null;

    /**
     * Shows the progress dialog by default.
     */
    public CustomNetSubscriber(Activity context){
        this.context=context;
        isDialogShow=true;
    }
    public CustomNetSubscriber(Activity context,boolean isDialogShow){
        this.context=context;
        this.isDialogShow=isDialogShow;
    }

    @Override public void onCompleted() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override public void onError(Throwable e) {
        // Dismisses without first checking isShowing, unlike onCompleted.
        if (dialog!=null){
            dialog.dismiss();
        }
        LogUtil.MyLog("responseBodyResponse","======onError======="+e);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isDialogShow){
            // Created on the first onStart and reused if onStart runs again.
            if (dialog==null){
                dialog=ProgressUtil.creatRequestDialog(context,"正在发送电波");
            }
            dialog.show();
        }
    }

    public Activity getContext() {
        return context;
    }
}
