/*
 * Supplies year rows to a date wheel, where row i shows the year DateTimePicker.START_YEAR + i
 * followed by 年, inflated from R.layout.layout_time with text in R.id.time. getItem computes each
 * row's year, stores it in currYear and then sets the label.
 */
package com.drabeto.learncenter.ui.view.date.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.view.date.adapters.AbstractWheelTextAdapter;

public class YearArrayAdapter extends AbstractWheelTextAdapter {
    private int currYear;

    protected YearArrayAdapter(Context context) {
        super(context, R.layout.layout_time, 0);
        setItemTextResource(R.id.time);
    }
    public int getCurrYear() {
        return currYear;
    }
    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = super.getItem(index, convertView, parent);
        TextView currency = (TextView) view.findViewById(R.id.time);

        // Index 0 maps to START_YEAR, and index 5 maps to START_YEAR + 5.
        currYear = DateTimePicker.START_YEAR+index;

        currency.setText(currYear+"年");
        return view;
    }

    @Override
    public int getItemsCount() {
        // END_YEAR itself gets no row, because indices run from 0 to END_YEAR - START_YEAR - 1.
        return DateTimePicker.END_YEAR-DateTimePicker.START_YEAR;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return getCurrYear()+"年";
    }
}
