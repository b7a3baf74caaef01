/*
 * Lists homework constructs with their names and total question counts, and passes row taps by
 * position to an optional callback set through setListener.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonHomeworkContructSatisticsesBean;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.ui.callback.AlbumImpl;

import java.util.List;

public class CartoonHomeworkContentAdapter extends CommonRecycleViewAdapter<CartoonHomeworkContructSatisticsesBean> {
    /**
     * Receives the tapped position; while it is null, taps are ignored.
     */
    private AlbumImpl listener;

    public void setListener(AlbumImpl listener) {
        this.listener = listener;
    }

    public CartoonHomeworkContentAdapter(Context mContext, List<CartoonHomeworkContructSatisticsesBean> itemDatas) {
        super(mContext, R.layout.cartoon_homework_content_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, CartoonHomeworkContructSatisticsesBean item, final int position) {
        TextView text_name=(TextView) customViewHold.getView(R.id.text_name);
        TextView question_num_text=(TextView) customViewHold.getView(R.id.question_num_text);
        if(!TextUtils.isEmpty(item.getConstructName())){
            text_name.setText(item.getConstructName());
        }
        // The total is shown as given, with no suffix added; an empty value leaves the view's
        // previous text.
        if(!TextUtils.isEmpty(item.getTotalNums())){
            question_num_text.setText(item.getTotalNums());
        }
        // Reports the position captured when this row was bound.
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener !=null){
                    listener.onClick(position);
                }
            }
        });
    }

}
