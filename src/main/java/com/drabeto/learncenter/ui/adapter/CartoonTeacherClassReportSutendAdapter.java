/*
 * Inflates fragment_cartoon_teacher_class_report_student_item once for each String in the list.
 * bindView sets nothing, so every row shows the layout exactly as inflated and the string values
 * are not displayed.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

/**
 * 学生
 */
public class CartoonTeacherClassReportSutendAdapter extends CommonRecycleViewAdapter<String> {

    public CartoonTeacherClassReportSutendAdapter(Context mContext, List<String> itemDatas) {
        super(mContext, R.layout.fragment_cartoon_teacher_class_report_student_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, String item, int position) {



    }

}
