/*
 * Adapts a list of Fragment objects to CommonRecycleViewAdapter using the given item layout
 * resource; its bindView does nothing with the holder, item or position.
 */
package com.drabeto.learncenter.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class RecycleViewFragmentAdapter extends CommonRecycleViewAdapter<Fragment> {


    public RecycleViewFragmentAdapter(Context mContext, int resource, List<Fragment> itemDatas) {
        super(mContext, resource, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, Fragment item, int position) {

    }
}
