/*
 * Subclasses supply only the text for each index. Every view is either reused from convertView or
 * inflated from itemResourceId, and its TextView is then filled in. Empty rows go through the same
 * path with null text.
 */
package com.drabeto.learncenter.ui.view.date.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose items are inflated from one layout and show getItemText in a TextView: the
 * view with the item text resource id, or the item itself when that id is NO_RESOURCE.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /**
     * A value of 0 means the layout root itself is the TextView.
     */
    public static final int NO_RESOURCE = 0;

    private LayoutInflater inflater;
    private int itemResourceId;
    private int itemTextResourceId;

    private List<DataSetObserver> dataSetObservers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    /**
     * Affects views shown after the change, including reused ones.
     */
    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Valid indices run from 0 to getItemsCount() - 1.
        return showText(convertView, parent, getItemText(index));
    }

    /** An item with no text, for the rows before the first and after the last item. */
    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return showText(convertView, parent, null);
    }

    private View showText(View convertView, ViewGroup parent, CharSequence text) {
        // The parent provides layout params, but inflating with false leaves the view unattached.
        if (convertView == null) {
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        // The layout root must be a TextView when the id is NO_RESOURCE; otherwise the view with
        // that id must be one, or the cast fails.
        TextView textView = itemTextResourceId == NO_RESOURCE
                ? (TextView) convertView : (TextView) convertView.findViewById(itemTextResourceId);
        textView.setText(text);
        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers are kept in registration order.
        dataSetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservers.remove(observer);
    }
}
