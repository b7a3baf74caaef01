/** Stand-in for XRefreshView's IHeaderCallBack (not served by any registry): only the states XRefreshView reports here. */
package com.andview.refreshview.callback;

/**
 * Implemented by a view given to XRefreshView.setCustomHeaderView to follow the pull-down states.
 */
public interface IHeaderCallBack {
    /** Pulled, but not yet far enough to refresh on release. */
    void onStateNormal();

    /** Pulled far enough: a release starts the refresh. */
    void onStateReady();

    void onStateRefreshing();

    void onStateFinish(boolean success);
}
