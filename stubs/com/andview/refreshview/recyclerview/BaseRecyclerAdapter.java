/** Stand-in for XRefreshView's BaseRecyclerAdapter (not served by any registry): only the members this app uses. */
package com.andview.refreshview.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView adapter with an optional header view at position 0 and an optional load-more
 * footer after the last item. Subclasses work with data positions, which leave the header out.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int TYPE_HEADER = -3;
    private static final int TYPE_FOOTER = -2;

    private View customHeaderView;
    private View customLoadMoreView;

    /** Wraps the header or footer view in a holder. */
    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    /** position is the data position. */
    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    /** Number of data items, header and footer left out. */
    public abstract int getAdapterItemCount();

    /** View type of the data item at this data position. */
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return getViewHolder(customHeaderView);
        }
        if (viewType == TYPE_FOOTER) {
            return getViewHolder(customLoadMoreView);
        }
        return onCreateViewHolder(parent, viewType, true);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        int type = getItemViewType(position);
        if (type != TYPE_HEADER && type != TYPE_FOOTER) {
            onBindViewHolder(holder, position - getStart(), true);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return getAdapterItemViewType(position - getStart());
    }

    @Override
    public int getItemCount() {
        return getStart() + getAdapterItemCount() + (hasFooter() ? 1 : 0);
    }

    public void setHeaderView(View headerView, RecyclerView recyclerView) {
        customHeaderView = withListParams(headerView);
        spanFullWidth(recyclerView);
        notifyDataSetChanged();
    }

    public void setCustomLoadMoreView(View footerView) {
        customLoadMoreView = withListParams(footerView);
        notifyDataSetChanged();
    }

    public View getCustomLoadMoreView() {
        return customLoadMoreView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        spanFullWidth(recyclerView);
    }

    private int getStart() {
        return customHeaderView == null ? 0 : 1;
    }

    /** The footer follows the items, so an empty list shows none. */
    private boolean hasFooter() {
        return customLoadMoreView != null && getAdapterItemCount() > 0;
    }

    private boolean isHeader(int position) {
        return customHeaderView != null && position == 0;
    }

    private boolean isFooter(int position) {
        return hasFooter() && position == getItemCount() - 1;
    }

    /** Header and footer take a whole row of a grid. */
    private void spanFullWidth(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isHeader(position) || isFooter(position) ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    /** A view inflated without a parent has no layout params; it gets the list's full width. */
    private static View withListParams(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }
}
