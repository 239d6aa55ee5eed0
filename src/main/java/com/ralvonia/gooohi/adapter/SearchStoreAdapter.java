/*
 * Binds store search results to list rows showing each store's name and address. Rows are inflated
 * only when no recycled view is given, and their two text views are cached in a ViewHolder kept as
 * the view's tag, so findViewById runs once per inflated row.
 */
package com.ralvonia.gooohi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.bean.StoreSearchBean;

import java.util.List;

public class SearchStoreAdapter extends BaseAdapter {
	private Intent it;
	private Context context;
	private List<StoreSearchBean> storesearch;

	public SearchStoreAdapter(Context context,
			List<StoreSearchBean> storesearch) {
		this.context = context;
		this.storesearch = storesearch;
	}

	@Override
	public int getCount() {
		// The count follows the caller's list directly, so changes to it reach the list view only
		// after notifyDataSetChanged.
		return storesearch.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.searchstore_list_item,
					null);
			holder.tv_search_name = (TextView) convertView
					.findViewById(R.id.tv_search_name);
			holder.tv_search_addr = (TextView) convertView
					.findViewById(R.id.tv_search_addr);
			convertView.setTag(holder);

		} else {
			// A recycled view already carries the holder that was set when it was first inflated.
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_search_name.setText(storesearch.get(position).getName());
		holder.tv_search_addr.setText(storesearch.get(position).getAddress());

		return convertView;
	}

	class ViewHolder {
		private TextView tv_search_name, tv_search_addr;

	}
}
