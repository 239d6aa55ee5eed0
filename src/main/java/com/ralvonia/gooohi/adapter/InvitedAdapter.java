/*
 * Binds a list of InvitedReceiveOrJoinListBean entries to rows of userinvited_list_item, one row
 * per entry, for an Android list view. getView inflates a row only when it is given no recycled
 * view, and keeps the row's child views in a ViewHolder stored as the row's tag. Each entry's type
 * decides where the shown user comes from. "application" reads the share table's own user, and
 * "invite" reads the form user. Venue, quota, end date and status label come from the same places
 * for both types, and tapping the avatar opens OtherUsersInfoActivity with that user's uid.
 */
package com.ralvonia.gooohi.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.activity.OtherUsersInfoActivity;
import com.ralvonia.gooohi.bean.InvitedReceiveOrJoinListBean;
import com.ralvonia.gooohi.view.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class InvitedAdapter extends BaseAdapter {
	
	private List<InvitedReceiveOrJoinListBean> invitedRlist;
	private Context context;
	private String type;
	/**
	 * Shared by every row: the stub image shows while loading, ic_empty shows for an empty URL and
	 * ic_error on failure. Images are cached in memory and on disk and decoded as RGB_565 at two
	 * bytes per pixel.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_stub)
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
			.cacheOnDisc(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	public InvitedAdapter(Context context,List<InvitedReceiveOrJoinListBean> invitedlist) {
		super();
		this.context = context;
		// Keeps the caller's list object itself, so the count and rows follow later changes to
		// that list once the view redraws.
		this.invitedRlist = invitedlist;
	}

	@Override
	public int getCount() {
		return invitedRlist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, because getView reads entries straight from the list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	private String imageurl;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.userinvited_list_item, null);
			holder.tv_rl_check=(TextView)convertView.findViewById(R.id.tv_rl_check);
			holder.tv_storename=(TextView)convertView.findViewById(R.id.tv_storename);
			holder.tv_storeaddr=(TextView)convertView.findViewById(R.id.tv_storeaddr);
			holder.tv_freespace=(TextView)convertView.findViewById(R.id.tv_freespace);
			holder.tv_star_usertname=(TextView)convertView.findViewById(R.id.tv_star_usertname);
			holder.tv_start_time=(TextView)convertView.findViewById(R.id.tv_start_time);
			holder.iv_headpic=(CircularImage)convertView.findViewById(R.id.iv_headpic);
			holder.tvsharetable=(TextView)convertView.findViewById(R.id.tvsharetable);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Stored in a field shared by all rows, so it only ever holds the type of the row bound
		// most recently.
		type=invitedRlist.get(position).getType();
		if (type.equals("application")) {
			holder.tv_storename.setText(invitedRlist.get(position).getShare_table().getVenue().getTitle());
			holder.tv_storeaddr.setText(invitedRlist.get(position).getShare_table().getVenue().getAddress());
			// The quota goes between two fixed text pieces, so a quota of 3 yields 剩余3人.
			holder.tv_freespace.setText("剩余"+invitedRlist.get(position).getShare_table().getQuota()+"人");
			holder.tv_star_usertname.setText(invitedRlist.get(position).getShare_table().getUser().getUsername());
			holder.tv_start_time.setText(invitedRlist.get(position).getShare_table().getEnddate().getLable());
			holder.tv_rl_check.setText(invitedRlist.get(position).getUser_logic().getLabel());
			imageurl=invitedRlist.get(position).getShare_table().getUser().getAvatar();
			ImageLoader.getInstance().displayImage(imageurl, holder.iv_headpic, options);
			holder.tvsharetable.setText("主动");
			// The listener reads the list again when tapped, so the uid comes from whichever entry
			// sits at this position at that moment. Setting it also replaces any listener a
			// recycled row still carried.
			holder.iv_headpic.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String uid=invitedRlist.get(position).getShare_table().getUser().getUid();
					Intent it=new Intent(context,OtherUsersInfoActivity.class);
					it.putExtra("uid", uid);
					context.startActivity(it);
				}
			});
		} else if(type.equals("invite")){
			holder.tv_storename.setText(invitedRlist.get(position).getShare_table().getVenue().getTitle());
			holder.tv_storeaddr.setText(invitedRlist.get(position).getShare_table().getVenue().getAddress());
			holder.tv_freespace.setText("剩余"+invitedRlist.get(position).getShare_table().getQuota()+"人");
			holder.tv_star_usertname.setText(invitedRlist.get(position).getForm_user().getUsername());
			holder.tv_start_time.setText(invitedRlist.get(position).getShare_table().getEnddate().getLable());
			holder.tv_rl_check.setText(invitedRlist.get(position).getUser_logic().getLabel());
			imageurl=invitedRlist.get(position).getForm_user().getAvatar();
			ImageLoader.getInstance().displayImage(imageurl,holder.iv_headpic,options);
			holder.tvsharetable.setText("被动");
			holder.iv_headpic.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String uid=invitedRlist.get(position).getForm_user().getUid();
					Intent it=new Intent(context,OtherUsersInfoActivity.class);
					it.putExtra("uid", uid);
					context.startActivity(it);
				}
			});
		}
		
		return convertView;
	}
	/**
	 * Caches a row's child views so a recycled row is rebound without new findViewById lookups.
	 */
	class ViewHolder {
		private TextView tv_rl_check, tv_storename, tv_storeaddr,tv_freespace,tv_star_usertname,
		tv_start_time, tvsharetable;
		private CircularImage iv_headpic;
	}
}
