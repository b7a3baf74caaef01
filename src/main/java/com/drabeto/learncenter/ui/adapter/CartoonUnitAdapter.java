/*
 * Shows each unit's name in a list row and reports a tap on the row to an optional AlbumImpl
 * listener, passing only the row's position.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonUnitBean;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.ui.callback.AlbumImpl;

import java.util.List;

public class CartoonUnitAdapter extends CommonRecycleViewAdapter<CartoonUnitBean> {

    /**
     * Set through setListener after construction; while it is null, taps do nothing.
     */
    private AlbumImpl listener;

    public void setListener(AlbumImpl listener) {
        this.listener = listener;
    }

    public CartoonUnitAdapter(Context mContext, List<CartoonUnitBean> itemDatas) {
        super(mContext, R.layout.cartoon_unit_item_layout, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final CartoonUnitBean item, final int position) {

        TextView unitName = (TextView) customViewHold.getView(R.id.unit_name);

        // A null or empty name leaves the TextView's current text untouched.
        if(!TextUtils.isEmpty(item.getUnitName())){
            unitName.setText(item.getUnitName());
        }

        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // Passes the position captured when the row was bound, not the bean.
                    listener.onClick(position);
                }
            }
        });

    }
}
