/*
 * Implements the vertical axis of AbstractWheel. Every row is spaced by the measured height of
 * item 0, and items are drawn straight onto the canvas rather than added as children, so each one
 * is measured and laid out by hand before it is drawn.
 */
package com.drabeto.learncenter.ui.view.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

/**
 * Vertical wheel: items stacked top to bottom, the current one in the middle between two lines.
 * With a wrap_content height it is visibleItems items tall.
 */
public class WheelVerticalView extends AbstractWheel {

    private final Paint linePaint = new Paint();

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The lines are one density-independent pixel thick.
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected int getItemDimension() {
        // Item 0's height stands for every row; items of other heights would overlap or leave
        // gaps.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return 0;
        }
        return measureItem(getItemView(0)).getMeasuredHeight();
    }

    @Override
    protected float getMotionEventPosition(MotionEvent event) {
        return event.getY();
    }

    @Override
    protected float getMotionVelocity(VelocityTracker tracker) {
        return tracker.getYVelocity();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            width = measureItem(getItemView(0)).getMeasuredWidth();
        }
        // For wrap_content the wheel asks for visibleItems rows: with 40 px items and 5 visible,
        // 200 px.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(getItemDimension() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemDimension();
        if (itemHeight == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        // With a height of 200 and items of 40, the centre row starts at 80.
        int centreTop = (getHeight() - itemHeight) / 2;
        // 200 / 40 / 2 + 2 gives 4 rows on each side; the two extra rows cover those that slide in
        // partly during a scroll.
        int reach = getHeight() / itemHeight / 2 + 2;
        for (int i = Math.max(0, currentItem - reach); i <= Math.min(count - 1, currentItem + reach); i++) {
            View item = measureItem(getItemView(i));
            // Items are laid out at the origin because they have no parent here; the translate
            // below places them.
            item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
            canvas.save();
            // Each item sits at its distance from the current one in rows, shifted by the scroll
            // offset.
            canvas.translate(0, centreTop + scrollingOffset + (i - currentItem) * itemHeight);
            item.draw(canvas);
            canvas.restore();
        }
        // The two lines frame the centre row and are drawn over the items.
        canvas.drawLine(0, centreTop, getWidth(), centreTop, linePaint);
        canvas.drawLine(0, centreTop + itemHeight, getWidth(), centreTop + itemHeight, linePaint);
    }

    /** Measures an item at the wheel's width (unbounded before layout) and its own height. */
    private View measureItem(View item) {
        int widthSpec = getWidth() > 0
                ? MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams params = item.getLayoutParams();
        // A fixed positive height in the layout params is kept exactly; otherwise the item takes
        // its natural height.
        int heightSpec = params != null && params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        item.measure(widthSpec, heightSpec);
        return item;
    }
}
