package com.kelin.scrollablepanel.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

/**
 * Stand-in for com.kelin.scrollablepanel.library.ScrollablePanel (not served by any registry): only the members
 * this app calls. Shows its adapter's table as a TableLayout (so each column takes the width of its widest cell)
 * that scrolls both ways.
 */
public class ScrollablePanel extends FrameLayout {

    private final TableLayout mTable;

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView vertical = new ScrollView(context);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        mTable = new TableLayout(context);
        horizontal.addView(mTable, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        vertical.addView(horizontal, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(vertical, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds the table from the adapter: one row per adapter row, one bound view holder per cell. */
    public void setPanelAdapter(PanelAdapter panelAdapter) {
        // Every cell is created and bound at once and nothing is recycled, and the first row and
        // column scroll away with the rest, unlike the library's panel, which recycles cells and
        // pins its first row and column.
        mTable.removeAllViews();
        for (int row = 0; row < panelAdapter.getRowCount(); row++) {
            TableRow tableRow = new TableRow(getContext());
            for (int column = 0; column < panelAdapter.getColumnCount(); column++) {
                RecyclerView.ViewHolder holder = panelAdapter.onCreateViewHolder(tableRow,
                        panelAdapter.getItemViewType(row, column));
                panelAdapter.onBindViewHolder(holder, row, column);
                tableRow.addView(holder.itemView);
            }
            mTable.addView(tableRow);
        }
    }
}
