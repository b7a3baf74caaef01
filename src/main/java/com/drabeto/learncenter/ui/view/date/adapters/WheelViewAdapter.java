package com.drabeto.learncenter.ui.view.date.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter interface for Wheel
 */
public interface WheelViewAdapter {
	/**
	 * Gets items count of the adapter
	 * @return integer represents the total count of the data source in the adapter
	 */
	public int getItemsCount();
	
	/**
	 * Gets the view of the specified index
	 * @param index the item's index position in the data source
	 * @param cachedView the existing view which may be reused
	 * @param parent is to be used for setting layout parameters instead of adding the View
	 * @return specify the view with one index in the data source
	 */
	public View getItem(int index, View cachedView, ViewGroup parent);
	
	/**
	 * Gets single empty item
	 * @param cachedView the existing view which may be reused
	 * @param parent is to be used for setting layout parameters instead of adding the View
	 * @return the specified empty view which can be reuse
	 */
	public View getEmptyItem(View cachedView, ViewGroup parent);
	/**
	 * Register an observer for the Adapter
	 */
	public void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * Unregister registered observer
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
