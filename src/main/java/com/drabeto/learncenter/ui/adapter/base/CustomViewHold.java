/*
 * Wraps one inflated row and caches its child views by id in a SparseArray, so each id is looked
 * up with findViewById once per holder and later calls read the cache.
 */
package com.drabeto.learncenter.ui.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holder for CommonRecycleViewAdapter rows; views looked up by id are cached.
 */
public class CustomViewHold extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public CustomViewHold(View itemView) {
        super(itemView);
    }

    public static CustomViewHold creatViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout params.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CustomViewHold(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (V) view;
    }

    /** The row's root view. */
    public View getRoorView() {
        return itemView;
    }
}
