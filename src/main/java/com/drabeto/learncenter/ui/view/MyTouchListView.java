/*
 * A ListView without dividers that, when the finger lifts, animates its children so the first
 * visible item is either fully shown or fully scrolled past, reporting each touch phase to an
 * OnListViewChange listener. onTouchEvent reports down and move; on up it picks the target item
 * and calls changeItemViewLocation. That method's ValueAnimator feeds per-frame offsets to
 * onLoayout, which shifts every child. nFirstShow is set on lift and read again when the animation
 * ends. While setMove(true) is in effect, touch events are consumed without reaching ListView or
 * the listener.
 */
package com.drabeto.learncenter.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ListView;

public class MyTouchListView extends ListView {

    public MyTouchListView(Context context) {
        super(context);
        this.setDividerHeight(0);
    }

    public MyTouchListView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.setDividerHeight(0);

    }

    public MyTouchListView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        this.setDividerHeight(0);
    }

    private OnListViewChange mOnListViewChange;

    /**
     * Position reported to the listener on lift and again when the snap animation ends.
     */
    private int nFirstShow;

    public interface OnListViewChange {

        void onTouchDown();

        void onTOuchUp(int position);

        void onTouchMove(int position);

        void onAnimFinish(int position);

    }

    public OnListViewChange getmOnListViewChange() {
        return mOnListViewChange;
    }

    public void setmOnListViewChange(OnListViewChange onListViewChange) {
        this.mOnListViewChange = onListViewChange;
    }

    /**
     * When isMove is false, down and move are reported and then passed to ListView, but up is
     * consumed here, so ListView never receives the lift.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ev.getAction();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (!isMove()) {
                    if(mOnListViewChange != null){
                        mOnListViewChange.onTouchDown();
                    }
                    break;
                }
                return true;

            case MotionEvent.ACTION_MOVE:
                if (!isMove()) {
                    if (mOnListViewChange != null) {
                        mOnListViewChange.onTouchMove(getFirstVisiblePosition());
                    }
                    break;
                }

                return true;

            case MotionEvent.ACTION_UP:
                if (!isMove()) {
                    View currentView = getChildAt(0);
                    // An empty list has no item to snap to
                    if (currentView == null) {
                        return true;
                    }
                    int nPaddingTop = getPaddingTop();
                    int nMoveTop = currentView.getTop();
                    int nViewHeight = currentView.getHeight();
                    nFirstShow = getFirstVisiblePosition();

                    // The difference is how far the first child has scrolled above the top
                    // padding. With padding 0 and height 100, top -30 gives 30, under half, so the
                    // list moves back down 30. Top -70 gives 70, so the list moves up 30 and the
                    // next item becomes first.
                    if (nPaddingTop - nMoveTop < nViewHeight / 2) {
                        nFirstShow = getFirstVisiblePosition();
                        changeItemViewLocation(nPaddingTop - nMoveTop);
                    } else {
                        nFirstShow = getFirstVisiblePosition() + 1;
                        changeItemViewLocation(-(nViewHeight - (nPaddingTop - nMoveTop)));
                    }
                    if (mOnListViewChange != null) {
                        mOnListViewChange.onTOuchUp(nFirstShow);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);


    }

    private boolean isMove = false;

    public boolean isMove() {
        return isMove;
    }

    public void setMove(boolean isMove) {
        this.isMove = isMove;
    }


    /**
     * Cancelling the previous animator keeps a single snap running. The value goes from h to 0,
     * and each frame shifts the children by the change since the last frame, so the total shift
     * over 900 ms equals h.
     */
    private void changeItemViewLocation(int h) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        tempAnimatorValues = h;
        mAnimator = ValueAnimator.ofInt(h, 0);
        mAnimator.setDuration(900).setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animationValues = (Integer) animation.getAnimatedValue();
                // For example, going from 30 to 22 shifts the children down by 8.
                int values = tempAnimatorValues - animationValues;
                onLoayout(values);
                tempAnimatorValues = animationValues;
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mOnListViewChange != null) {
                    mOnListViewChange.onAnimFinish(nFirstShow);
                }
            }
        });
        mAnimator.start();
    }

    private ValueAnimator mAnimator;
    private int tempAnimatorValues = 0;

    /**
     * Shifts each child by the given number of pixels through layout() rather than through
     * ListView scrolling.
     */
    public void onLoayout(int paramAnimation) {
        int nCount = getChildCount();
        for (int i = 0; i < nCount; i++) {
            final View child = getChildAt(i);
            child.layout(child.getLeft(), child.getTop() + paramAnimation, child.getRight(),
                    child.getBottom() + paramAnimation);
        }
        invalidate();
    }

    /**
     * Cancelling on detach stops animation frames from moving the children of a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

}
