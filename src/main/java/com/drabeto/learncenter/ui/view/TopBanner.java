/*
 * Pages and autoplay are driven by a few shared fields. setResData stores the list and the layout,
 * then installs a BannerAdapter on the first call or refreshes it on later calls. The adapter
 * reads data, itemLayoutRes and bindViewCallBack straight from the banner, so pages built later
 * always see the newest values. Autoplay is a single Runnable that reposts itself on the view's
 * queue. The autoPlay flag records whether the user wants autoplay, so a touch release or a
 * reattach restarts the loop only when autoplay was on.
 */
package com.drabeto.learncenter.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Banner pager: one page per data item, inflated from the given layout and filled by the
 * BindViewCallBack when the page is created, so the callback may be set before or after the data.
 * Once it has data it turns to the next page every few seconds (wrapping round), except while it
 * is touched or stopped with stopAutoPlay.
 */
public class TopBanner<T> extends ViewPager {

    /**
     * Delay between automatic page turns, in milliseconds.
     */
    private static final long AUTO_PLAY_INTERVAL = 3000;

    private List<T> data;
    private int itemLayoutRes;
    private BindViewCallBack<T> bindViewCallBack;
    private PagerAdapter adapter;
    private boolean autoPlay;

    /**
     * With 3 pages on page 2, (2 + 1) % 3 gives 0, so the banner wraps to the first page. With 0
     * or 1 pages it stays put but keeps rescheduling itself, so data set later starts turning with
     * no extra call.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = data == null ? 0 : data.size();
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count);
            }
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public TopBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A later call reuses the adapter, and because getItemPosition returns POSITION_NONE every
     * page is rebuilt from the new list. The call also restarts autoplay even after stopAutoPlay.
     */
    public void setResData(List<T> data, int itemLayoutRes) {
        this.data = data;
        this.itemLayoutRes = itemLayoutRes;
        if (adapter == null) {
            adapter = new BannerAdapter();
            setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        startAutoPlay();
    }

    public void setBindViewCallBack(BindViewCallBack<T> bindViewCallBack) {
        this.bindViewCallBack = bindViewCallBack;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void startAutoPlay() {
        autoPlay = true;
        // Dropping any pending post first keeps exactly one turn scheduled, so repeated calls do
        // not speed up the pace.
        removeCallbacks(nextPage);
        postDelayed(nextPage, AUTO_PLAY_INTERVAL);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        removeCallbacks(nextPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the pending turn is cancelled while a finger is down; the autoPlay flag is
                // left as it is, so release can decide whether to resume.
                removeCallbacks(nextPage);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (autoPlay) {
                    startAutoPlay();
                }
                break;
        }
        // The event is always passed on, so the pager still handles swipes.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Posts pending on a detached view are dropped here; onAttachedToWindow reposts them if
        // autoPlay is still set.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) {
            startAutoPlay();
        }
    }

    public interface BindViewCallBack<T> {
        void bindView(View rootView, int position, T itemData);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(getContext()).inflate(itemLayoutRes, container, false);
            if (bindViewCallBack != null) {
                // Position is always below data.size(), because getCount reports that size to the
                // pager.
                bindViewCallBack.bindView(page, position, data.get(position));
            }
            // The page itself is the key object, which isViewFromObject compares by identity.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /** Pages are rebuilt on every change, so a late callback or new data reaches them too. */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
