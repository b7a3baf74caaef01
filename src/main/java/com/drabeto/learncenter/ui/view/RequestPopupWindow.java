/*
 * Shows the dlg_request layout in a full-screen popup that ignores outside touches and is centred
 * on the hosting activity's window.
 */
package com.drabeto.learncenter.ui.view;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.common.MyApplication;

public class RequestPopupWindow extends BasePopupWindow {


    View popopView;
    private Activity activity;

    public RequestPopupWindow(Activity context) {
        super(context);
        this.activity = context;
        initPopup();
    }

    /**
     * Inflated with no parent, so the root's own layout attributes are not applied and the size
     * comes from the MATCH_PARENT settings below.
     */
    private void initPopup() {
        popopView = LayoutInflater.from(MyApplication.context)
                .inflate(R.layout.dlg_request, null);
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setContentView(popopView);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Anchors on the activity's decor view; showAtLocation only uses the anchor for its window
        // token.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
