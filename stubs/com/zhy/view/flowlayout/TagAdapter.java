package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Stand-in for com.zhy.view.flowlayout.TagAdapter (not served by any registry): only the members this app calls.
 * Keeps the caller's list (not a copy); notifyDataChanged makes the TagFlowLayout rebuild its tags from it.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    /**
     * Package-private here, whereas the library's TagAdapter makes getCount and getItem public.
     */
    int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
