/*
 * Shows a full-screen popup with a teacher's photo, name and mobile number. The constructor
 * inflates and wires the layout, and setData fills the views from a TeachersBean. showPopupWindow
 * runs the base class's show step first and then places the popup at the center. A tap anywhere on
 * the content view dismisses it.
 */
package com.drabeto.learncenter.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.TeachersBean;

public class CartoonTeacherPopupWindow extends BasePopupWindow {

    View popopView;
    Activity mContext;


    SimpleDraweeView simpleDraweeView;
    TextView name, mobile;

    public CartoonTeacherPopupWindow(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
        initPopup();
    }

    private void initPopup() {
        popopView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_cartoon_teacher_detail, null);
        name = (TextView) popopView.findViewById(R.id.name);
        mobile = (TextView) popopView.findViewById(R.id.mobile);
        simpleDraweeView = (SimpleDraweeView) popopView.findViewById(R.id.simpleDraweeView);

        popopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touches are turned off, so the click listener on the content view is the path
        // that dismisses the popup.
        this.setOutsideTouchable(false);
        this.setContentView(popopView);

    }


    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        showAtLocation(popopView, Gravity.CENTER, 0, 0);

    }

    /**
     * Overwrites whatever the three views showed before, so one popup instance can show different
     * teachers in turn; the photo loads through the drawee view's URI handling.
     */
    public void setData(TeachersBean teachersBean) {
        mobile.setText(teachersBean.getMobile());
        name.setText(teachersBean.getName());
        simpleDraweeView.setImageURI(teachersBean.getImageUrl());
    }
}
