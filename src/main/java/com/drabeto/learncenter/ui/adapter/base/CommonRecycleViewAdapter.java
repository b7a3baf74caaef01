/*
 * Generic base for list adapters built on the refresh library's BaseRecyclerAdapter: every row is
 * inflated from the layout id in resource into a CustomViewHold, and onBindViewHolder hands the
 * holder, the item at that position and the position to the subclass's bindView.
 * notifyDataSetChanged(List) and addAll change the held list in place before redrawing.
 */
package com.drabeto.learncenter.ui.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * Base of the app's RecyclerView adapters: one row layout, rows bound by bindView. The adapter
 * works on the list it was given, so callers that keep that list see every change.
 */
public abstract class CommonRecycleViewAdapter<T> extends BaseRecyclerAdapter<CustomViewHold> {

    protected Context mContext;
    /** Row layout; a subclass may change it per view type before calling onCreateViewHolder. */
    public int resource;
    public List<T> itemDatas;

    public CommonRecycleViewAdapter(Context mContext, int resource, List<T> itemDatas) {
        this.mContext = mContext;
        this.resource = resource;
        this.itemDatas = itemDatas;
    }

    /** position is the index in itemDatas. */
    public abstract void bindView(CustomViewHold customViewHold, T item, int position);

    @Override
    public CustomViewHold getViewHolder(View view) {
        return new CustomViewHold(view);
    }

    @Override
    public CustomViewHold onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // viewType and isItem are not consulted; every row is inflated from whatever resource
        // holds at this moment.
        return CustomViewHold.creatViewHolder(mContext, parent, resource);
    }

    @Override
    public void onBindViewHolder(CustomViewHold holder, int position, boolean isItem) {
        bindView(holder, itemDatas.get(position), position);
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as empty.
        return itemDatas == null ? 0 : itemDatas.size();
    }

    /** Replaces the contents of itemDatas with list (null leaves it empty) and redraws. */
    public void notifyDataSetChanged(List<T> list) {
        // When list is itemDatas itself, clearing first would empty both, so the contents are kept
        // and only the redraw happens.
        if (list != itemDatas) {
            itemDatas.clear();
            if (list != null) {
                itemDatas.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /** Appends list (null appends nothing) and redraws. */
    public void addAll(List<T> list) {
        if (list != null) {
            itemDatas.addAll(list);
        }
        notifyDataSetChanged();
    }
}
