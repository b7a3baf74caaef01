/*
 * Adapter over the word speak list of a teacher's daily detail. It inflates
 * cartoon_teacher_everyday_word_item once per element. bindView sets no text and attaches no
 * listener, so each row shows its layout exactly as inflated and the item data is not displayed.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.TeacherEveryDayDetailDataBean;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class CartoonTeacherEveryDayWordAdapter extends CommonRecycleViewAdapter<TeacherEveryDayDetailDataBean.ResultBean.WordSpeakListBean> {

    public CartoonTeacherEveryDayWordAdapter(Context mContext, List<TeacherEveryDayDetailDataBean.ResultBean.WordSpeakListBean> itemDatas) {
        super(mContext, R.layout.cartoon_teacher_everyday_word_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, TeacherEveryDayDetailDataBean.ResultBean.WordSpeakListBean item, int position) {
    }
}
