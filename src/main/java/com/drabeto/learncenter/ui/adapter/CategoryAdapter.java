/*
 * Abstract base for category rows using the activity_category_item layout; it keeps its own public
 * reference to the item list and leaves bindView to subclasses.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CategoryDataBean;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;

import java.util.List;

public abstract class CategoryAdapter extends CommonRecycleViewAdapter<CategoryDataBean> {


    /**
     * Holds the list given to the constructor; it is public and is also returned by getItemDatas.
     */
    public List<CategoryDataBean> itemDatas;

    public List<CategoryDataBean> getItemDatas() {
        return itemDatas;
    }

    public CategoryAdapter(Context mContext, List<CategoryDataBean> itemDatas) {
        super(mContext, R.layout.activity_category_item, itemDatas);
        this.itemDatas = itemDatas;
    }


    /**
     * Returns this same adapter instance.
     */
    public CategoryAdapter getAdapter(){
        return this;
    }

}
