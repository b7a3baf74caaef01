/*
 * Gives each grid cell offsets computed from its column, which is its position modulo spanCount,
 * so that gaps between columns and between rows all equal spacing. A header at position 0, when
 * present, gets no offsets and every later position is shifted down by one before the column is
 * taken.
 */
package com.drabeto.learncenter.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal spacing between the cells of a grid with spanCount columns. With includeEdge the outer
 * edges get the spacing too. With hasHeader, adapter position 0 is a full-width header that gets
 * no spacing, and the grid starts at position 1.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private boolean hasHeader;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, includeEdge, false);
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean hasHeader) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.hasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hasHeader) {
            if (position == 0) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            position--;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // Each column gives up part of the outer spacing so that all cells stay the same width.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top offset; every row gets a bottom one, so rows end up
            // spacing apart with spacing at top and bottom.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Example with spanCount 3 and spacing 30: columns get left/right of 0/20, 10/10 and
            // 20/0, so the outer edges stay flush and each gap is 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
