/*
 * Month adapter with exactly twelve items. Item i is labelled i + 1 followed by 月, which matches
 * Calendar's zero-based months on the picker's month wheel.
 */
package com.drabeto.learncenter.ui.view.date.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.view.date.adapters.AbstractWheelTextAdapter;

/**
 * 月份滚动数据适配器，不传入范围，直接表示1-12月
 */
public class MonthArrayAdapter extends AbstractWheelTextAdapter {
    // 当前月份
    private int currMonth;

    /**
     * Constructor
     */
    protected MonthArrayAdapter(Context context) {
        super(context, R.layout.layout_time, NO_RESOURCE);
        setItemTextResource(R.id.time);
    }

    public int getCurrMonth() {
        return currMonth;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = super.getItem(index, cachedView, parent);
        TextView time = (TextView) view.findViewById(R.id.time);
        // currMonth records the item rendered most recently. For example, index 11 sets it to 12
        // and shows 12月.
        currMonth = index + 1;
        time.setText(currMonth + "月");

        return view;
    }

    @Override
    public int getItemsCount() {
        return 12;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return getCurrMonth() + "月";
    }
}
