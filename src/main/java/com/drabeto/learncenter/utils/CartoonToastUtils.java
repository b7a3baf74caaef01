/*
 * Shows a centered toast with a right or wrong cartoon image and plays the matching sound. One
 * Toast and one ImageView are kept in static fields and reused across calls. initToast must run
 * first because show relies on the stored context and both players it creates.
 */
package com.drabeto.learncenter.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.common.MAudioPlayer;

/**
 * 自定义卡通Toast工具类
 */

public class CartoonToastUtils {
    /**
     * Created on the first show and never reset, so later calls reuse the same toast and view.
     */
    private static Toast mToast;
    private static Context mContext;
    private static MAudioPlayer truePlayer;
    private static MAudioPlayer falsePlayer;
    private static ImageView imageView;
    public static void initToast(Context context) {
        mContext=context;
        truePlayer=new MAudioPlayer(context,R.raw.cartoon_true);
        falsePlayer=new MAudioPlayer(context,R.raw.cartoon_error);
    }
    /**
     * 显示答题对错的Toast并播放对应音效
     */
    public static void show(boolean boo) {
        // The first call inflates the layout, then centers and attaches it. Later calls only swap
        // the image on the stored ImageView.
        if (mToast == null) {
            mToast = new Toast(mContext);
            View view = LayoutInflater.from(mContext).inflate(R.layout.cartoon_toast_layout, null);
            imageView = (ImageView) view.findViewById(R.id.cartoon_answer_image);
            if (boo) {
                truePlayer.play();
                imageView.setImageResource(R.mipmap.cartoon_right_answer_toast);
            }else {
                falsePlayer.play();
                imageView.setImageResource(R.mipmap.cartoon_wrong_answer_toast);
            }
            mToast.setGravity(Gravity.CENTER,0,0);
            mToast.setView(view);
        } else {

            if (boo) {
                truePlayer.play();
                imageView.setImageResource(R.mipmap.cartoon_right_answer_toast);
            }else {
                falsePlayer.play();
                imageView.setImageResource(R.mipmap.cartoon_wrong_answer_toast);
            }
        }
        // The sound starts before the toast appears, on every call.
        mToast.show();
    }
    /**
     * Does nothing if show was never called. After cancelling, mToast is kept, so the next show
     * reuses it.
     */
    public static void cancleToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }
}
