/*
 * Inflates the teacher item layout once per string in the list but binds nothing, so each row
 * shows only the layout's static content.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class CartoonInviteTeacherAdapter extends CommonRecycleViewAdapter<String> {
    public CartoonInviteTeacherAdapter(Context mContext, List<String> itemDatas) {
        super(mContext, R.layout.activity_cartoon_teacher_item, itemDatas);
    }

    /**
     * The item string and its position are not read here.
     */
    @Override
    public void bindView(CustomViewHold customViewHold, String item, int position) {

    }
}
