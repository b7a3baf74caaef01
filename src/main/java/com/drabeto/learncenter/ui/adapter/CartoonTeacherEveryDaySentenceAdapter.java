/*
 * Adapter over the grammar speak list of a teacher's daily detail. It inflates
 * cartoon_teacher_everyday_sentence_item once per element. bindView sets no text and attaches no
 * listener, so each row shows its layout exactly as inflated and the item data is not displayed.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.TeacherEveryDayDetailDataBean;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class CartoonTeacherEveryDaySentenceAdapter extends CommonRecycleViewAdapter<TeacherEveryDayDetailDataBean.ResultBean.GrammerSpeakListBean> {

    public CartoonTeacherEveryDaySentenceAdapter(Context mContext, List<TeacherEveryDayDetailDataBean.ResultBean.GrammerSpeakListBean> itemDatas) {
        super(mContext, R.layout.cartoon_teacher_everyday_sentence_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, TeacherEveryDayDetailDataBean.ResultBean.GrammerSpeakListBean item, int position) {
    }
}
