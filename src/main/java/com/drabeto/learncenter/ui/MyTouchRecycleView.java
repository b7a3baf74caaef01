/*
 * A RecyclerView that snaps the list so one whole item sits at the top after the finger lifts. On
 * ACTION_UP it measures how far the first child is scrolled past the top padding and picks either
 * that item or the next one. It then runs a ValueAnimator from that distance to zero, and each
 * frame shifts all children by the change since the last frame. The optional listener hears each
 * touch phase, the chosen position on release, and the same position when the animation ends.
 * While isMove is set, down, move and up events are swallowed before any of this runs.
 */
package com.drabeto.learncenter.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class MyTouchRecycleView extends RecyclerView {
    private OnListViewChange mOnListViewChange;
    private ValueAnimator mAnimator;
    /**
     * Adapter position picked on release. It is reported by onTOuchUp and again when the snap
     * animation ends.
     */
    private int nFirstShow;
    /**
     * Last animated value applied, so each update moves the children only by the difference from
     * the previous frame.
     */
    private int tempAnimatorValues=0;
    /**
     * When true, down, move and up are consumed with no callbacks and no base scrolling. Other
     * actions, such as cancel, still reach the base class.
     */
    private boolean isMove=false;

    public MyTouchRecycleView(Context context) {
        super(context);
    }

    public MyTouchRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTouchRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OnListViewChange getmOnListViewChange() {
        return mOnListViewChange;
    }

    public void setmOnListViewChange(OnListViewChange mOnListViewChange) {
        this.mOnListViewChange = mOnListViewChange;
    }

    public boolean isMove() {
        return isMove;
    }

    public void setMove(boolean move) {
        isMove = move;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action=ev.getAction();
        // Masking drops the pointer-index bits so multi-touch events still match these cases.
        switch (ev.getAction() & ev.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
                if (isMove()){
                    return true;
                }
                if (mOnListViewChange!=null)mOnListViewChange.onTouchDown();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isMove()){
                    return true;
                }
                // Requires the layout manager to be a LinearLayoutManager; any other type makes
                // this cast throw.
                if (mOnListViewChange != null)
                    mOnListViewChange
                        .onTouchMove(((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                break;
            case MotionEvent.ACTION_UP:
                if (isMove()){
                    return true;
                }
                // With an empty list getChildAt(0) is null, so the event goes to the base class.
                View currentView = getChildAt(0);
                if (currentView == null) {
                    break;
                }
                int nPaddingTop = getPaddingTop();
                int nMoveTop = currentView.getTop();
                int nViewHeight = currentView.getHeight();
                nFirstShow = ((LinearLayoutManager) getLayoutManager())
                    .findFirstVisibleItemPosition();
                // Hidden part of the first item is compared with half its height. Example: padding
                // 0, height 100. With top at -30, 30 < 50, so the children move down 30 and the
                // same item lands at 0. With top at -70, 70 >= 50, so they move by -(100-70) = -30
                // and the next item, which was at 30, lands at 0.
                if ((nPaddingTop - nMoveTop) < (nViewHeight / 2)) {
                    nFirstShow = ((LinearLayoutManager) getLayoutManager())
                        .findFirstVisibleItemPosition();
                    changeItemViewLocation(nPaddingTop - nMoveTop);
                } else {
                    nFirstShow = ((LinearLayoutManager) getLayoutManager())
                            .findFirstVisibleItemPosition()+1;
                    changeItemViewLocation(-(nViewHeight - (nPaddingTop - nMoveTop)));
                }
                if (mOnListViewChange!=null){
                    mOnListViewChange.onTOuchUp(nFirstShow);
                }
                // Consuming the up event skips the base class's own release handling, such as a
                // fling, so only the snap animation moves the list.
                return true;
        }
        return super.onTouchEvent(ev);
    }
    //对条目进行定位
    private void changeItemViewLocation(int nMoveDistance) {

        // A running snap is stopped so two animators never shift the children together. Cancelling
        // also fires the old animator's end callback, which reports the nFirstShow value as it
        // stands then.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        tempAnimatorValues = nMoveDistance;
        mAnimator = ValueAnimator.ofInt(nMoveDistance, 0);
        mAnimator.setDuration(900).setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int animationValues = (int) animation.getAnimatedValue();
                // Applies only the step since the last frame. Example: distance 30, frames 30, 20,
                // 0 give shifts of 10 and 20, totalling 30.
                int values = tempAnimatorValues - animationValues;
                onLoayout(values);
                tempAnimatorValues = animationValues;
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mOnListViewChange!=null){
                    mOnListViewChange.onAnimFinish(nFirstShow);
                }
            }
        });
        mAnimator.start();

    }
    //条目定位结束回调
    public interface OnListViewChange {
        void onTouchDown();
        void onTouchMove(int nFirstShow);
        void onTOuchUp(int nFirstShow);
        void onAnimFinish(int currPosition);
    }
    /**
     * Offsets each attached child by the given pixels through layout() directly, without going
     * through the layout manager, then redraws.
     */
    public void onLoayout(int paramAnimation) {
        for (int i = 0, j = getChildCount(); i < j; i++) {
            View localView = getChildAt(i);
            localView.layout(localView.getLeft(), localView.getTop() + paramAnimation, localView.getRight(), localView.getBottom() + paramAnimation);
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animation so no further updates shift children of a detached view.
        if(mAnimator!=null){
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
