/*
 * Shows one class name per row and passes row taps, with the row position, to an optional
 * AlbumImpl listener; without a listener a tap does nothing.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonClassItemBean;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.ui.callback.AlbumImpl;

import java.util.List;

/**
 * 课次adapter
 */

public class CartoonClassListAdapter extends CommonRecycleViewAdapter<CartoonClassItemBean>{

    /**
     * Set through setListener and read at tap time, so it can be set after rows are bound.
     */
    private AlbumImpl listener;



    public void setListener(AlbumImpl listener) {
        this.listener = listener;
    }
    public CartoonClassListAdapter(Context mContext, List<CartoonClassItemBean> itemDatas) {
        super(mContext, R.layout.cartoon_list_item_layout, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, CartoonClassItemBean item, final int position) {
        TextView class_name = (TextView) customViewHold.getView(R.id.unit_name);
        // A null or empty class name leaves the text view unset.
        if(!TextUtils.isEmpty(item.getClassName())){
            class_name.setText(item.getClassName());
        }
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when this row was bound.
                if(listener!=null){
                    listener.onClick(position);
                }
            }
        });
    }
}
