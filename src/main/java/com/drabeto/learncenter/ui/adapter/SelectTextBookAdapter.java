/*
 * Lists lessons by name and hands the lesson of a tapped row to an optional ItemCallBack. Each
 * bind attaches a click listener to the row's root view.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonLessonDataBean;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class SelectTextBookAdapter extends CommonRecycleViewAdapter<CartoonLessonDataBean.LessonSimpleVOsBean> {

    public SelectTextBookAdapter(Context mContext, List<CartoonLessonDataBean.LessonSimpleVOsBean> itemDatas) {
        super(mContext, R.layout.activity_cartoon_select_textbook_item, itemDatas);
    }


    @Override
    public void bindView(CustomViewHold customViewHold, final CartoonLessonDataBean.LessonSimpleVOsBean item, int position) {
        TextView name = (TextView) customViewHold.getView(R.id.name);
        name.setText(item.getLessonName());

        // Rebinding a recycled row replaces its old listener, so the reported lesson always
        // matches the name shown in that row.
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setItemCallBack has been given a callback.
                if (itemCallBack!=null){
                    itemCallBack.itemCallBack(item);
                }
            }
        });
    }

    private ItemCallBack itemCallBack;

    /**
     * The callback is read at tap time, so setting it after the list is shown still takes effect.
     */
    public void setItemCallBack(ItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    public interface ItemCallBack {
        void itemCallBack(CartoonLessonDataBean.LessonSimpleVOsBean item);
    }
}
