/*
 * Binds store-branch beans to rows showing a branch title, distance, address and list image. Row
 * views are inflated once and cached in a ViewHolder tag for reuse, and each bind rewrites the
 * three texts and starts an asynchronous image load through the ImageLoader singleton with the
 * options field. The options supply placeholders for loading, an empty URL and failure, and cache
 * images in memory and on disk so rows scrolled back into view can show them without fetching
 * again.
 */
package com.ralvonia.gooohi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.bean.StoreBranchBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StoreBranchAdapter extends BaseAdapter {
	private Context context;
	private List<StoreBranchBean> storebranch;
	private String imageurl;
	/**
	 * Unlike the user-list adapters, a null or empty image URL here shows ic_empty rather than a
	 * head placeholder.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.ic_stub)
	.showImageForEmptyUri(R.drawable.ic_empty)
	.showImageOnFail(R.drawable.ic_error)
	.cacheInMemory(true)
	.cacheOnDisc(true)
	.considerExifParams(true)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.build();
	

	public StoreBranchAdapter(Context context,
			List<StoreBranchBean> storebranch) {
		this.context = context;
		this.storebranch = storebranch;
	}

	@Override
	public int getCount() {
		return storebranch.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell branches apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.store_branch_item,
					null);
			holder.iv_store_branchlogo = (ImageView) convertView
					.findViewById(R.id.iv_store_branchlogo);

			holder.tv_store_branchname = (TextView) convertView
					.findViewById(R.id.tv_store_branchname);

			// tv_store_branchjudge is cached in the holder, but getView never sets its text, so it
			// shows only what the layout defines.
			holder.tv_store_branchjudge = (TextView) convertView
					.findViewById(R.id.tv_store_branchjudge);

			holder.tv_branchspace = (TextView) convertView
					.findViewById(R.id.tv_branchspace);

			holder.tv_store_branchdistance = (TextView) convertView
					.findViewById(R.id.tv_store_branchdistance);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.tv_store_branchname.setText(storebranch.get(position).getTitle());
		holder.tv_store_branchdistance.setText(storebranch.get(position).getDistance());
		// The view named for space receives the branch address.
		holder.tv_branchspace.setText(storebranch.get(position).getAddress());
		
		
		// The URL comes from the bean's list image, one per branch row.
		imageurl = storebranch.get(position).getList_img();
		ImageLoader.getInstance().displayImage(imageurl,
				holder.iv_store_branchlogo, options);
		return convertView;

	}

	class ViewHolder {
		private ImageView iv_store_branchlogo;
		private TextView tv_store_branchname, tv_store_branchjudge,
				tv_branchspace, tv_store_branchdistance;

	}

}
