/*
 * Popup base that dims its host activity while it is open: showPopupWindow sets the activity
 * window's alpha to 0.5 and adds FLAG_DIM_BEHIND, and dismiss puts alpha back to 1.0. Placing the
 * popup on screen is left to subclasses.
 */
package com.drabeto.learncenter.ui.view;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {
    /**
     * Host activity; package-private, so CartoonDoWorkExitPopu inflates its layout with it
     * directly.
     */
    Activity mContext;

    public BasePopupWindow(Activity mContext) {
        this.mContext = mContext;
    }

    public void showPopupWindow() {
        if (!isShowing()) {
            // 更改背景以及其透明度
            WindowManager.LayoutParams wlp = mContext.getWindow().getAttributes();
            wlp.alpha = 0.5F;
            mContext.getWindow().setAttributes(wlp);

            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }else {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        WindowManager.LayoutParams wlp = mContext.getWindow().getAttributes();
        wlp.alpha = 1.0F;
        mContext.getWindow().setAttributes(wlp);
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }
}
