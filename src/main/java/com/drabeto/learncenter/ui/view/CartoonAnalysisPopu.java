/*
 * Full-screen popup that shows the given analysis text centered over layoutView and closes from
 * its close image, whose tap runs the overridden dismiss that restores the activity's alpha.
 */
package com.drabeto.learncenter.ui.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.common.MyApplication;

public class CartoonAnalysisPopu extends BasePopupWindow {
    private View popopView;
    private TextView analysis_text;
    private String text;
    private ImageView  close_image;
    private View layoutView;
    /**
     * text may be null; layoutView serves only as the anchor for showAtLocation.
     */
    public CartoonAnalysisPopu(Activity mContext, String text, View layoutView) {
        super(mContext);
        this.text = text;
        this.layoutView = layoutView;
        initPopup();
    }


    private void initPopup() {
        // Inflated with the application context from MyApplication rather than the activity passed
        // in.
        popopView = LayoutInflater.from(MyApplication.context).inflate(R.layout.cartoon_analysis_layout, null);
        analysis_text = (TextView) popopView.findViewById(R.id.analysis_text);
        close_image = (ImageView) popopView.findViewById(R.id.close_image);
        // With a null or empty text, the TextView keeps whatever text the layout itself defines.
        if (!TextUtils.isEmpty(text)){
            analysis_text.setText(text);
        }
        close_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Touches outside the content do not close the popup.
        setOutsideTouchable(false);
        setContentView(popopView);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        showAtLocation(layoutView, Gravity.CENTER, 0, 0);
    }
}
