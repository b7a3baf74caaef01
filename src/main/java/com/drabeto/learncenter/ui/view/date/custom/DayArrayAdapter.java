/*
 * Wheel adapter for day-of-month items. getItemsCount returns endDay - beginDay + 1, so the range
 * 1 to 31 yields 31 items. Each item view is labelled with its index plus one, followed by 日. The
 * picker creates a new instance whenever a year or month change alters the day count.
 */
package com.drabeto.learncenter.ui.view.date.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.view.date.adapters.AbstractWheelTextAdapter;

/**
 * 日期滚动数据适配器，传入起止日期范围
 */
public class DayArrayAdapter extends AbstractWheelTextAdapter {
    // 当前日期
    private int today;
    // 起始日期和结束日期
    private int beginDay;
    private int endDay;

    /**
     * Constructor
     */
    protected DayArrayAdapter(Context context, int beginDay, int endDay) {
        super(context, R.layout.layout_time, NO_RESOURCE);
        setItemTextResource(R.id.time);

        // 设置时间
        this.beginDay = beginDay;
        this.endDay = endDay;
    }

    public int getToday() {
        return today;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = super.getItem(index, cachedView, parent);
        TextView time = (TextView) view.findViewById(R.id.time);
        // today is overwritten by every item view that is built, so it holds the last rendered
        // index plus one. For example, index 0 sets it to 1 and shows 1日.
        today = index + 1;
        time.setText(today + "日");

        return view;
    }

    @Override
    public int getItemsCount() {
        return this.endDay - this.beginDay + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return getToday() + "日";
    }
}
