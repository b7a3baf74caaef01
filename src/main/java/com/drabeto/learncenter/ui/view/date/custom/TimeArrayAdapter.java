/*
 * Adapter for the hour, minute and second wheels. The item count is endTime - beginTime + 1, so 0
 * to 59 gives 60 items. Each label is the item index followed by unit, so the range 0 to 23 with
 * the unit 时 shows 0时 through 23时. DateTimePicker relies on each item index being equal to its
 * value when it sets and reads these wheels.
 */
package com.drabeto.learncenter.ui.view.date.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.view.date.adapters.AbstractWheelTextAdapter;

/**
 * 时间滚动数据适配器
 */
public class TimeArrayAdapter extends AbstractWheelTextAdapter {
    // 当前时间
    private int currTime;
    // 起始时间和结束时间
    private int beginTime;
    private int endTime;

    // 单位
    private String unit = "";

    /**
     * Constructor
     */
    protected TimeArrayAdapter(Context context, int beginTime, int endTime) {
        // The three-argument constructor leaves unit as the empty string, so its labels are bare
        // numbers.
        super(context, R.layout.layout_time, NO_RESOURCE);
        setItemTextResource(R.id.time);

        // 设置时间
        this.beginTime = beginTime;
        this.endTime = endTime;
    }
    protected TimeArrayAdapter(Context context, int beginTime, int endTime, String unit) {
        super(context, R.layout.layout_time, NO_RESOURCE);
        setItemTextResource(R.id.time);

        // 设置时间
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.unit = unit;
    }

    public int getCurrTime() {
        return currTime;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = super.getItem(index, cachedView, parent);
        TextView time = (TextView) view.findViewById(R.id.time);
        // currTime takes the raw index of the view built most recently.
        currTime = index;
        time.setText(currTime + unit);

        return view;
    }

    @Override
    public int getItemsCount() {
        return this.endTime - this.beginTime + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return getCurrTime() + unit;
    }
}
