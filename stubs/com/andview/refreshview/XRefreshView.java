/** Stand-in for XRefreshView (com.andview.refreshview, not served by any registry): only the members this app calls. */
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.callback.IHeaderCallBack;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

/**
 * Hosts one content view (from XML). Pulling the content down from its top shows the custom
 * header and, when released far enough, starts a refresh; scrolling a RecyclerView content to its
 * end, or dragging it up when it cannot scroll further down, starts a load-more when pull-load is
 * enabled. The load-more footer is the one given to the content's BaseRecyclerAdapter.
 */
public class XRefreshView extends LinearLayout {

    /**
     * Only onRefresh, in both forms, and onLoadMore are ever called here; XRefreshView itself also
     * reports header movement through onHeaderMove and the finger's release through onRelease.
     */
    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    private final int touchSlop;
    private View content;
    private View headerView;
    private XRefreshViewListener listener;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoLoadMore = true;
    private boolean moveForHorizontal;
    private int pinnedTime;

    private boolean refreshing;
    private boolean loading;
    private boolean loadComplete;

    private boolean pulling;
    private float downX, downY, lastY;
    private int pullHeight;

    private final Runnable hideHeader = new Runnable() {
        @Override
        public void run() {
            setHeaderHeight(0);
            ((IHeaderCallBack) headerView).onStateNormal();
        }
    };

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /** The header must implement IHeaderCallBack. It is hidden until the content is pulled down. */
    public void setCustomHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        IFooterCallBack footer = footer();
        if (footer != null) {
            footer.show(enable);
        }
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /** With true, a gesture that is more horizontal than vertical is left to the content. */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    /** How long, in ms, the header stays in view after stopRefresh. */
    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    public void stopRefresh() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        ((IHeaderCallBack) headerView).onStateFinish(true);
        postDelayed(hideHeader, pinnedTime);
    }

    public void stopLoadMore() {
        loading = false;
        IFooterCallBack footer = footer();
        if (footer != null) {
            footer.onStateReady();
        }
    }

    /** true: everything is loaded and load-more stops; false: load-more works again. */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        loading = false;
        IFooterCallBack footer = footer();
        if (footer != null) {
            if (complete) {
                footer.onStateComplete();
            } else {
                footer.onStateReady();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    startPull(ev);
                    break;
                }
                // The header follows the finger at half its speed.
                pullHeight = Math.max(0, pullHeight + (int) ((ev.getY() - lastY) / 2));
                lastY = ev.getY();
                setHeaderHeight(pullHeight);
                if (pullHeight >= headerFullHeight()) {
                    ((IHeaderCallBack) headerView).onStateReady();
                } else {
                    ((IHeaderCallBack) headerView).onStateNormal();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (pullHeight >= headerFullHeight()) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * A downward drag from the content's top starts a pull when a refresh can start; an upward drag
     * at the content's end starts a load-more.
     */
    private boolean startPull(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (moveForHorizontal && Math.abs(dx) > Math.abs(dy)) {
            return false;
        }
        if (-dy > touchSlop && content != null && !content.canScrollVertically(1)) {
            startLoadMore();
        }
        if (dy > touchSlop && pullRefreshEnable && headerView != null && listener != null && !refreshing
                && content != null && !content.canScrollVertically(-1)) {
            removeCallbacks(hideHeader);
            pulling = true;
            lastY = ev.getY();
            return true;
        }
        return false;
    }

    private void startRefresh() {
        refreshing = true;
        setHeaderHeight(headerFullHeight());
        ((IHeaderCallBack) headerView).onStateRefreshing();
        listener.onRefresh();
        listener.onRefresh(true);
    }

    private void startLoadMore() {
        // With autoLoadMore false, no load-more ever starts here, not even by dragging up at the
        // end; in XRefreshView that setting only stops loading on reaching the end, and pulling up
        // still loads.
        if (!pullLoadEnable || !autoLoadMore || loadComplete || loading || refreshing || listener == null) {
            return;
        }
        loading = true;
        IFooterCallBack footer = footer();
        if (footer != null) {
            footer.onStateRefreshing();
        }
        listener.onLoadMore(false);
    }

    private IFooterCallBack footer() {
        if (content instanceof RecyclerView
                && ((RecyclerView) content).getAdapter() instanceof BaseRecyclerAdapter) {
            View footer = ((BaseRecyclerAdapter<?>) ((RecyclerView) content).getAdapter()).getCustomLoadMoreView();
            if (footer instanceof IFooterCallBack) {
                return (IFooterCallBack) footer;
            }
        }
        return null;
    }

    private void setHeaderHeight(int height) {
        pullHeight = height;
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.height = height;
        headerView.setLayoutParams(params);
    }

    /** The height the header needs to show all of its content. */
    private int headerFullHeight() {
        headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return headerView.getMeasuredHeight();
    }
}
