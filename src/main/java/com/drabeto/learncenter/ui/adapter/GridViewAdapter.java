/*
 * Backs a draggable image grid: each item of the caller's list is shown as a square
 * SimpleDraweeView loaded from its image URL. The drag code calls hideView with the dragged
 * position so that slot renders invisible while keeping its space, swapView to reorder, and
 * showHideView once the cell is dropped. Every change calls notifyDataSetChanged so the grid
 * redraws from the list.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.drabeto.learncenter.bean.CartoonMediaBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Collections;
import java.util.List;

/**
 * Square image cells for DragGridView. While a cell is dragged its slot is left blank, and a drop
 * swaps two items in the list, which stays the caller's list.
 */
public class GridViewAdapter extends BaseAdapter {

    private Context context;
    private List<CartoonMediaBean> strList;
    /**
     * INVALID_POSITION matches no cell, so in this state every cell is visible.
     */
    private int hidePosition = AbsListView.INVALID_POSITION;

    public GridViewAdapter(Context context, List<CartoonMediaBean> strList) {
        this.context = context;
        this.strList = strList;
    }

    public List<CartoonMediaBean> getStrList() {
        return strList;
    }

    @Override
    public int getCount() {
        return strList.size();
    }

    @Override
    public Object getItem(int position) {
        return strList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are; only new ones get the layout params and the 1:1
        // aspect ratio that makes a cell's height equal its column width.
        SimpleDraweeView image = (SimpleDraweeView) convertView;
        if (image == null) {
            image = new SimpleDraweeView(context);
            image.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            image.setAspectRatio(1f);
        }
        image.setImageURI(strList.get(position).getImgUrl());
        image.setVisibility(position == hidePosition ? View.INVISIBLE : View.VISIBLE);
        return image;
    }

    /** Blanks the cell being dragged. */
    public void hideView(int position) {
        hidePosition = position;
        notifyDataSetChanged();
    }

    /** Shows the dragged cell again after the drop. */
    public void showHideView() {
        hidePosition = AbsListView.INVALID_POSITION;
        notifyDataSetChanged();
    }

    public void swapView(int from, int to) {
        // Swaps in place in the list given to the constructor, so the caller sees the new order
        // through its own reference or getStrList.
        Collections.swap(strList, from, to);
        notifyDataSetChanged();
    }
}
