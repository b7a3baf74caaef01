/** Stand-in for XRefreshView's IFooterCallBack (not served by any registry): only the states XRefreshView reports here. */
package com.andview.refreshview.callback;

/**
 * Implemented by a view given to BaseRecyclerAdapter.setCustomLoadMoreView to follow the
 * load-more states.
 */
public interface IFooterCallBack {
    /** Idle: more can be loaded. */
    void onStateReady();

    void onStateRefreshing();

    /** Everything has been loaded. */
    void onStateComplete();

    void show(boolean show);
}
