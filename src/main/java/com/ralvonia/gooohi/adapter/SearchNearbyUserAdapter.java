/*
 * Binds a list of nearby-user beans to list rows, each showing an avatar, username, distance and a
 * gender icon. getView inflates the row layout only when no recycled view is passed in, caches its
 * child views in a ViewHolder stored as the view's tag, and on every call rebinds the text, icon
 * visibility and avatar. Avatars load asynchronously through the shared ImageLoader singleton with
 * the options field, which supplies placeholder drawables for loading, an empty URL and failure,
 * and caches bitmaps in memory and on disk.
 */
package com.ralvonia.gooohi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.bean.NearByUserBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SearchNearbyUserAdapter extends BaseAdapter {
	private Context context;
	private List<NearByUserBean> nearuserlist;
	private String imageurl;
	/**
	 * RGB_565 stores two bytes per pixel instead of the four of ARGB_8888, halving avatar bitmap
	 * memory but dropping the alpha channel.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_stub) // resource or drawable
			.showImageForEmptyUri(R.drawable.empty_head) // resource or drawable
			.showImageOnFail(R.drawable.ic_error) // resource or drawable
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	public SearchNearbyUserAdapter(Context context,
			List<NearByUserBean> nearuserlist) {
		this.context = context;
		this.nearuserlist = nearuserlist;
	}

	@Override
	public int getCount() {
		// The list is kept by reference, so the caller must call notifyDataSetChanged after
		// changing it or the count and rows fall out of step.
		return nearuserlist.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they do not stay attached to a user when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.searchnearby_user_item, null);
			holder.commsuer_head = (ImageView) convertView
					.findViewById(R.id.commsuer_head);
			holder.tv_commsuer_name = (TextView) convertView
					.findViewById(R.id.tv_commsuer_name);
			holder.tv_distance = (TextView) convertView
					.findViewById(R.id.tv_distance);
			convertView.setTag(holder);
			holder.iv_female = (ImageView) convertView
					.findViewById(R.id.iv_female);
			holder.iv_male = (ImageView) convertView.findViewById(R.id.iv_male);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_distance.setText(nearuserlist.get(position).getDistance());
		holder.tv_commsuer_name.setText(nearuserlist.get(position).getUser()
				.getUsername());

		// gender: "0" unknown, "1" male, "2" female
		String gender = nearuserlist.get(position).getUser().getGender();
		// A null or empty gender is treated as "0", so both gender icons are hidden for it.
		if (TextUtils.isEmpty(gender)) {
			gender = "0";
		}
		if (gender.equals("0")) {
			holder.iv_female.setVisibility(View.GONE);
			holder.iv_male.setVisibility(View.GONE);
		} else if (gender.equals("1")) {
			holder.iv_female.setVisibility(View.GONE);
			holder.iv_male.setVisibility(View.VISIBLE);
		} else if (gender.equals("2")) {
			holder.iv_female.setVisibility(View.VISIBLE);
			holder.iv_male.setVisibility(View.GONE);
		}

		// A null or empty avatar URL shows the empty_head drawable instead of attempting a load.
		imageurl = nearuserlist.get(position).getUser().getAvatar();
		ImageLoader.getInstance().displayImage(imageurl, holder.commsuer_head,
				options);

		return convertView;
	}

	class ViewHolder {
		private ImageView commsuer_head, iv_female, iv_male;
		private TextView tv_commsuer_name, tv_distance;

	}

}
