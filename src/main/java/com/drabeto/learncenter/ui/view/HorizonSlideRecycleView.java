/*
 * A horizontal RecyclerView that, once snapping is enabled, scrolls to a child when a user drag
 * ends or when the user taps a child other than the one nearest the middle. setSnapEnabled
 * installs a scroll listener that tracks whether the user dragged and, on idle, scrolls to the
 * middle child. dispatchTouchEvent and onInterceptTouchEvent use the same closest-child search to
 * turn taps on side children into scrolls. The flags mUserScrolling and mScrolling, along with
 * mScrollState and lastScrollTime, are shared between the listener and the touch handlers. With
 * snapping off, each touch method defers to RecyclerView.
 */
package com.drabeto.learncenter.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HorizonSlideRecycleView extends RecyclerView {

    private static final int MINIMUM_SCROLL_EVENT_OFFSET_MS = 20;
    private boolean mSnapEnabled = false;
    private int mScrollState;
    private boolean mUserScrolling = false;
    private boolean mScrolling = false;
    private long lastScrollTime = 0;

    public HorizonSlideRecycleView(Context context) {
        this(context, null);
    }

    public HorizonSlideRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call adds a new listener and none is removed, so calling it again leaves earlier
     * listeners attached.
     */
    public void setSnapEnabled(boolean snapEnabled) {
        mSnapEnabled = snapEnabled;
        if (mSnapEnabled) {
            this.addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // A drag is counted as the user's only if no settling scroll is already under
                    // way.
                    if (newState == SCROLL_STATE_DRAGGING && !mScrolling) {
                        mUserScrolling = true;
                    } else if (newState == SCROLL_STATE_SETTLING) {
                        mScrolling = true;
                    } else if (newState == SCROLL_STATE_IDLE) {
                        if (mUserScrolling) {
                            scrollToView(getCenterView());
                        }
                        mUserScrolling = false;
                        mScrolling = false;
                    }
                    mScrollState = newState;
                }
            });
        } else {
            this.addOnScrollListener(new OnScrollListener() {});
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mSnapEnabled) {
            return super.dispatchTouchEvent(ev);
        }
        final long millis = System.currentTimeMillis();
        // Events less than 20 ms apart while dragging during a settle mark a user scroll, which
        // suppresses the tap handling below.
        if (mScrolling
                && mScrollState == RecyclerView.SCROLL_STATE_DRAGGING
                && (millis - lastScrollTime) < MINIMUM_SCROLL_EVENT_OFFSET_MS) {
            mUserScrolling = true;
        }
        lastScrollTime = millis;
        final View closetChild = getChildClosestToPosition((int) ev.getX());
        // A lift that was not part of a user scroll and lands on a side child scrolls to that
        // child and consumes the event.
        if (!mUserScrolling && ev.getAction() == MotionEvent.ACTION_UP && closetChild != getCenterView()) {
            scrollToView(closetChild);
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!mSnapEnabled) {
            return super.onInterceptTouchEvent(e);
        }
        final View closetChild = getChildClosestToPosition((int) e.getX());
        // Intercepts whenever the touched child is not the middle one, so side children never
        // receive the touch themselves.
        return closetChild != getCenterView() || super.onInterceptTouchEvent(e);
    }

    /**
     * Uses the first child's width for every child: with width 300 and lefts 0, 300 and 600, x 450
     * gives centres 150, 450 and 750, offsets -300, 0 and 300, and returns the second child.
     * Returns null when there are no children, and a child more than 9999 px away is never picked.
     */
    private View getChildClosestToPosition(int x) {
        if (getChildCount() <= 0) {
            return null;
        }
        final int centerChildWidth = getChildAt(0).getMeasuredWidth();
        int mindiff = 9999;
        View closetChild = null;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            int childCenter = (int) child.getX() + centerChildWidth / 2;
            int offset = childCenter - x;
            if (Math.abs(offset) < Math.abs(mindiff)) {
                mindiff = offset;
                closetChild = child;
            }
        }
        return closetChild;
    }

    private View getCenterView() {
        return getChildClosestToPosition(getMeasuredWidth() / 2);
    }

    private void scrollToView(View view) {
        if (view != null) {
            // Stopping any running scroll first keeps the computed distance valid against the
            // current child positions.
            stopScroll();
            int scrollDistance = getScrollDistance(view);
            if (scrollDistance != 0) {
                smoothScrollBy(scrollDistance, 0);
            }
        }
    }

    /**
     * Returns the child's left position minus the child's own scroll offset; with left 240 and
     * scrollX 0 the list scrolls by 240, which brings that child's left edge to the list's left
     * edge.
     */
    private int getScrollDistance(View view) {
        final int x = (int) view.getX();
        final int scrollX = view.getScrollX();
        final int centerOfScreen = x;
        return centerOfScreen - scrollX;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(velocityX, velocityY);
    }

}
