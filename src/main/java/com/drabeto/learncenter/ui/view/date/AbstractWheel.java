/*
 * Touches and flings become pixel deltas that all pass through scrollBy. scrollBy adds each delta
 * to scrollingOffset and moves currentItem by one for every half item crossed. A Scroller provides
 * both the fling and the final snap: computeScroll feeds its steps into scrollBy, and once a fling
 * ends it starts a short scroll that brings scrollingOffset back to 0. Item views come from the
 * adapter once per index and are cached until the adapter changes. Subclasses read currentItem and
 * scrollingOffset to position what they draw.
 */
package com.drabeto.learncenter.ui.view.date;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.drabeto.learncenter.ui.view.date.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items from a WheelViewAdapter with one current item in the middle. Dragging or
 * flinging turns it, and it always comes to rest with an item centred; every change of the
 * current item is reported to the changing listeners. Subclasses decide the axis, the measuring
 * and the drawing.
 */
public abstract class AbstractWheel extends View {

    /**
     * Length of the snap that centres an item, in milliseconds.
     */
    private static final int JUSTIFY_DURATION = 300;

    protected WheelViewAdapter viewAdapter;
    /**
     * Index of the item in the middle; the setters keep it within 0 to count - 1.
     */
    protected int currentItem;
    /**
     * Read by subclasses when measuring; the vertical wheel uses it to size a wrap_content height.
     */
    protected int visibleItems = 5;
    /** How far, in pixels along the axis, the items are moved from their rest position. */
    protected int scrollingOffset;

    /**
     * Listeners are called in the order they were added; a listener added twice is called twice.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    /**
     * Views cached by item index; each index gets its own view because getItem is always given a
     * null convertView.
     */
    private final SparseArray<View> itemViews = new SparseArray<>();
    /**
     * Passed as the parent when inflating items so they get layout params; it is never attached or
     * drawn.
     */
    private final LinearLayout itemsParent;

    private final Scroller scroller;
    /**
     * Fling thresholds come from ViewConfiguration, so they are scaled to the screen density.
     */
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private boolean touching;
    private int lastTouchPosition;
    /**
     * Scroller positions are absolute, counted from the 0 where each fling or snap starts, so each
     * step is turned into a delta against this value.
     */
    private int lastScrollerPosition;

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsParent = new LinearLayout(context);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /** Size of one item along the axis, in pixels. */
    protected abstract int getItemDimension();

    /** Position of the event along the axis. */
    protected abstract float getMotionEventPosition(MotionEvent event);

    /** Velocity along the axis, after computeCurrentVelocity. */
    protected abstract float getMotionVelocity(VelocityTracker tracker);

    /** Keeps the current item when it still exists in the new adapter, else takes the last one. */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        itemViews.clear();
        // The index is clamped to the new range: current 10 with 5 items becomes 4, and an empty
        // adapter gives max(0, -1) = 0. Listeners hear about the change before the offset is
        // reset.
        changeCurrentItem(Math.max(0, Math.min(currentItem, viewAdapter.getItemsCount() - 1)));
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Any fling or snap in progress is stopped first, so it cannot move the wheel away from
        // the requested item. The adapter must already be set.
        scroller.forceFinished(true);
        scrollingOffset = 0;
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        changeCurrentItem(index);
        invalidate();
    }

    /** The view of an item, made once by the adapter and then kept. */
    protected View getItemView(int index) {
        View view = itemViews.get(index);
        if (view == null) {
            view = viewAdapter.getItem(index, null, itemsParent);
            itemViews.put(index, view);
        }
        return view;
    }

    private void changeCurrentItem(int index) {
        // Setting the same index reports nothing.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    /** Moves the items by delta pixels; the first and last item cannot leave the middle. */
    private void scrollBy(int delta) {
        // With itemSize 100, current item 3, offset 0 and delta +170: 170 > 50 gives item 2 and
        // offset 70, then 70 > 50 gives item 1 and offset -30. A positive offset brings earlier
        // items toward the middle.
        int itemSize = getItemDimension();
        int count = viewAdapter.getItemsCount();
        int item = currentItem;
        scrollingOffset += delta;
        while (scrollingOffset > itemSize / 2 && item > 0) {
            item--;
            scrollingOffset -= itemSize;
        }
        while (scrollingOffset < -itemSize / 2 && item < count - 1) {
            item++;
            scrollingOffset += itemSize;
        }
        // Past the first or last item the offset is dropped and any fling is stopped, so the wheel
        // cannot be pulled beyond its ends.
        if ((item == 0 && scrollingOffset > 0) || (item == count - 1 && scrollingOffset < 0)) {
            scrollingOffset = 0;
            scroller.forceFinished(true);
        }
        changeCurrentItem(item);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewAdapter == null) {
            return false;
        }
        if (velocityTracker == null) {
            // The tracker is obtained lazily here and released on up or cancel.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int position = (int) getMotionEventPosition(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                scroller.forceFinished(true);
                lastTouchPosition = position;
                // Keeps parents such as scroll views from taking over the gesture once the wheel
                // is touched.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy(position - lastTouchPosition);
                lastTouchPosition = position;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // Units of 1000 give pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) getMotionVelocity(velocityTracker);
                velocityTracker.recycle();
                velocityTracker = null;
                // Each fling starts from 0, so the reference for the deltas is reset.
                lastScrollerPosition = 0;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // Only the scroller's y track is used, as a one-dimensional position along the
                    // wheel whatever its axis; the wide bounds keep the fling from being cut
                    // short, since scrollBy stops it at the ends.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                }
                // Triggers computeScroll, which runs the fling or, if there is none, starts the
                // snap.
                invalidate();
                break;
        }
        return true;
    }

    /** Runs a fling, then turns the wheel the rest of the way so that an item is centred. */
    @Override
    public void computeScroll() {
        // Each frame feeds the scroller's movement since the last frame into scrollBy.
        if (scroller.computeScrollOffset()) {
            int position = scroller.getCurrY();
            scrollBy(position - lastScrollerPosition);
            lastScrollerPosition = position;
        } else if (!touching && scrollingOffset != 0) {
            lastScrollerPosition = 0;
            scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
            invalidate();
        }
    }
}
