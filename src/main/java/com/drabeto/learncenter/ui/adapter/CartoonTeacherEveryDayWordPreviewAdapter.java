/*
 * Shows each word-speaking item of a daily preview as a row with its question name and its
 * resource duration followed by two apostrophes. Row taps are not handled here. They pass the
 * item, the row's SimpleDraweeView and the bind position to the ClickCallBack set through
 * setClickCallBack. The callback has to be set before any row is tapped.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonEveryDayPreviewDataBean;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

/**
 * 预览列表
 */


public class CartoonTeacherEveryDayWordPreviewAdapter extends CommonRecycleViewAdapter<CartoonEveryDayPreviewDataBean.ResultBean.WordSpeakListBean> {

    /**
     * Read when the tap happens, not at bind time, so it may be set after the list is first shown.
     */
    private ClickCallBack clickCallBack;

    public CartoonTeacherEveryDayWordPreviewAdapter(Context mContext, List<CartoonEveryDayPreviewDataBean.ResultBean.WordSpeakListBean> itemDatas) {
        super(mContext, R.layout.activity_everyday_preview_word, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final CartoonEveryDayPreviewDataBean.ResultBean.WordSpeakListBean item, final int position) {

        // Looked up on every bind and captured as final, so the click hands the callback the image
        // view of this same row.
        final SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        TextView text_name = (TextView) customViewHold.getView(R.id.text_name);
        text_name.setText(item.getQuestionName());
        TextView time = (TextView) customViewHold.getView(R.id.time);
        // A duration of 5 displays as 5'' on the row.
        time.setText(item.getResourceDuration() + "''");

        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCallBack.clickCallBack(item, simpleDraweeView, position);
            }
        });


    }

    public ClickCallBack getClickCallBack() {
        return clickCallBack;
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public interface ClickCallBack {
        void clickCallBack(CartoonEveryDayPreviewDataBean.ResultBean.WordSpeakListBean item, SimpleDraweeView simpleDraweeView, int position);
    }

}
