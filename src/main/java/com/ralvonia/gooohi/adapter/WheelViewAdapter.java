/*
 * Declares what a wheel-style picker needs from its data: an item count, item views, an empty-item
 * view and data-change observer registration.
 */
package com.ralvonia.gooohi.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	int getItemsCount();

	View getItem(int index, View view, ViewGroup viewgroup);

	void registerDataSetObserver(DataSetObserver dataSetObserver);

	void unregisterDataSetObserver(DataSetObserver dataSetObserver);

	View getEmptyItem(View view, ViewGroup viewgroup);
}
