/*
 * Binds one row per question construct, showing its name and progress, and in report mode the
 * question count and an arrow. The entry type passed at construction decides, for every row,
 * whether the count and arrow show and whether the row can be tapped. Taps report the row position
 * to the AlbumImpl listener.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonContructSatisticsesBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.ui.callback.AlbumImpl;

import java.util.List;

public class CartoonStaticsAdapter extends CommonRecycleViewAdapter<CartoonContructSatisticsesBean> {
    private JumpIntentKey.QUESTION_ENTER_TYPE type;
    private AlbumImpl listener;

    public void setListener(AlbumImpl listener){
        this.listener = listener;
    }


    public CartoonStaticsAdapter(Context mContext, JumpIntentKey.QUESTION_ENTER_TYPE type,List<CartoonContructSatisticsesBean> itemDatas) {
        super(mContext, R.layout.cartoon_statics_item, itemDatas);
        this.type = type;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, CartoonContructSatisticsesBean item, final int position) {
        TextView question_type =  (TextView) customViewHold.getView(R.id.question_type);
        TextView question_status =  (TextView) customViewHold.getView(R.id.question_status);
        TextView question_num =  (TextView) customViewHold.getView(R.id.question_num);
        ImageView right_arrow =  (ImageView) customViewHold.getView(R.id.right_arrow);


        // While doing or continuing work the row is disabled and takes no taps. In WORK_REPORT it
        // is enabled and the listener gets the position. Other types leave visibility and enabled
        // state as they were.
        switch (type){
            case DO_WORK:
            case CONTINUE_WORK:
                question_num.setVisibility(View.GONE);
                right_arrow.setVisibility(View.GONE);
                customViewHold.getRoorView().setEnabled(false);
                break;
            case WORK_REPORT:
                question_num.setVisibility(View.VISIBLE);
                right_arrow.setVisibility(View.VISIBLE);
                customViewHold.getRoorView().setEnabled(true);
                break;
        }



        // Each field is written only when its value is non-empty, so an empty value keeps whatever
        // text the view already held. A total of "12" shows as 12题.
        if(!TextUtils.isEmpty(item.getTotalNums())){
            question_num.setText(item.getTotalNums()+"题");
        }

        if(!TextUtils.isEmpty(item.getConstructName())){
            question_type.setText(item.getConstructName());
        }


        if(!TextUtils.isEmpty(item.getSchedule())){
            question_status.setText(item.getSchedule());
        }

        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener turns the tap into a no-op.
                if(listener != null){
                    listener.onClick(position);
                }
            }
        });
    }


}
