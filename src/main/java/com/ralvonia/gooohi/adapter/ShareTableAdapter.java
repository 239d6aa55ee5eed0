/*
 * Shows shared-table listings as rows with venue title, address, distance, remaining quota, an
 * end-date label, the poster's username and a circular avatar. Rows are inflated once and reused
 * through a ViewHolder stored as the view's tag, and each bind rewrites every field from the bean
 * at that position. The avatar loads through the ImageLoader singleton with the options field and
 * also acts as a button. A tap opens the login screen when AppConfig.user is unset, the profile
 * editor when the poster is the logged-in user, and the other-user info screen otherwise, passing
 * the poster's uid as the "uid" extra to the last two.
 */
package com.ralvonia.gooohi.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.activity.LoginActivity;
import com.ralvonia.gooohi.activity.OtherUsersInfoActivity;
import com.ralvonia.gooohi.activity.UserEditActivity;
import com.ralvonia.gooohi.bean.ShareTableListBean;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.view.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShareTableAdapter extends BaseAdapter {
	private Context context;
	private List<ShareTableListBean> sharetablelist;
	private Intent it;
	private String imageurl;
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_stub) // resource or drawable
			.showImageForEmptyUri(R.drawable.empty_head) // resource or drawable
			.showImageOnFail(R.drawable.ic_error) // resource or drawable
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	public ShareTableAdapter(Context context,
			List<ShareTableListBean> sharetablelist) {
		this.context = context;
		this.sharetablelist = sharetablelist;
	}

	@Override
	public int getCount() {
		return sharetablelist.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.share_table_item, null);
			holder.tv_storename = (TextView) convertView
					.findViewById(R.id.tv_storename);
			holder.tv_storeaddr = (TextView) convertView
					.findViewById(R.id.tv_storeaddr);
			holder.tv_freespace = (TextView) convertView
					.findViewById(R.id.tv_freespace);
			holder.tv_start_time = (TextView) convertView
					.findViewById(R.id.tv_start_time);
			holder.tv_distence = (TextView) convertView
					.findViewById(R.id.tv_distence);

			holder.tv_username = (TextView) convertView
					.findViewById(R.id.tv_username);

			holder.iv_headpic = (CircularImage) convertView
					.findViewById(R.id.iv_headpic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		holder.tv_storename.setText(sharetablelist.get(position).getVenue()
				.getTitle());
		holder.tv_storeaddr.setText(sharetablelist.get(position).getVenue()
				.getAddress());
		// The quota is wrapped in a fixed prefix and suffix, so a quota of 3 shows as 剩余人数3人.
		holder.tv_freespace.setText("剩余人数"
				+ sharetablelist.get(position).getQuota() + "人");
		// The start-time view is filled with the label of the listing's end date.
		holder.tv_start_time.setText(sharetablelist.get(position).getEnddate()
				.getLable());
		holder.tv_distence.setText(sharetablelist.get(position).getVenue()
				.getDistance());

		holder.tv_username.setText(sharetablelist.get(position).getUser()
				.getUsername());

		imageurl = sharetablelist.get(position).getUser().getAvatar();

		ImageLoader.getInstance().displayImage(imageurl, holder.iv_headpic,
				options);
		// tapping the avatar opens the own profile editor or another user's info
		holder.iv_headpic.setOnClickListener(new View.OnClickListener() {

			// Each bind installs a fresh listener, so on a recycled row the captured position is
			// always the one currently displayed.
			@Override
			public void onClick(View v) {
				// The uid is read at tap time from the list, not when the row was bound.
				String uid = sharetablelist.get(position).getUser().getUid();
				// With no logged-in user, a toast asks the user to log in and the login screen
				// opens without any uid extra.
				if (AppConfig.user == null) {
					AppUtil.showToast(context, "请登录");
					Intent it = new Intent(context, LoginActivity.class);
					context.startActivity(it);
				} else {
					String useruid = AppConfig.user.getUser().getUid();
					// String equality of the two uids decides between the user's own editor and
					// another user's info screen.
					if (uid.equals(useruid)) {
						Intent it = new Intent(context, UserEditActivity.class);
						it.putExtra("uid", uid);
						context.startActivity(it);
					} else {
						Intent it = new Intent(context, OtherUsersInfoActivity.class);
						it.putExtra("uid", uid);
						context.startActivity(it);
					}
				}
			}
		});

		return convertView;
	}

	class ViewHolder {
		private TextView tv_storename, tv_storeaddr, tv_freespace,
				tv_start_time, tv_distence;
		private CircularImage iv_headpic;
		private TextView tv_username;

	}

}
