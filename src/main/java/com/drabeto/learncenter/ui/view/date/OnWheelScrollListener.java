package com.drabeto.learncenter.ui.view.date;

/**
 * Wheel scrolled listener interface.
 * <p>Notified when scrolling of the wheel starts and when it finishes
 */
public interface OnWheelScrollListener {
	
	/**
	 * Callback method to be invoked when scrolling started
	 * @param wheel the wheel view which started scrolling
	 */
    void onScrollingStarted(AbstractWheel wheel);
    
    /**
     * Callback method to be invoked when scrolling ended
     * @param wheel the wheel view which finished scrolling
     */
    void onScrollingFinished(AbstractWheel wheel);
}
