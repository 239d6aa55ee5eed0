/*
 * Lists nearby users with avatar, name, gender icon and an invite checkbox. Each row's checked
 * state is kept in three places that the checkbox listener updates together: the map keyed by
 * position, the bean's selectflag, and the static NearbyUserActivity.inviteuidlist of invited
 * uids. initSelected rebuilds the map from the beans' flags and has to run whenever the list
 * grows, because getView unboxes map.get(position) and a missing key throws a
 * NullPointerException.
 */
package com.ralvonia.gooohi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.activity.NearbyUserActivity;
import com.ralvonia.gooohi.bean.NearByUserBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearbyUserAdapter extends BaseAdapter {

	private List<NearByUserBean> nearuserlist;
	private Context context;
	private String imageurl;
	/**
	 * Position to checked state, with one entry per position after initSelected.
	 */
	private Map<Integer,Boolean> map = new HashMap<Integer, Boolean>();

	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_stub)
			.showImageForEmptyUri(R.drawable.empty_head)
			.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
			.cacheOnDisc(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public NearbyUserAdapter(Context context, List<NearByUserBean> nearuserlist) {
		super();
		this.context = context;
		this.nearuserlist = nearuserlist;
		initSelected();
	}
	
	/**
	 * Every position gets an entry, true or false, so getView never reads a missing key.
	 */
	public void initSelected() {
		for (int i = 0; i < getCount(); i++) {
			if (nearuserlist.get(i).isSelectflag()) {
				map.put(i, true);
			}else{
				map.put(i, false);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return nearuserlist.size();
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
		// A new row is inflated on every call and convertView is ignored, so no listener from an
		// earlier position carries over.
		ViewHolder holder = new ViewHolder();
		View view = View.inflate(context, R.layout.nearby_user_item, null);
		holder.commsuer_head = (ImageView) view
				.findViewById(R.id.commsuer_head);
		holder.tv_commsuer_name = (TextView) view
				.findViewById(R.id.tv_commsuer_name);

		holder.cb_invite = (CheckBox) view.findViewById(R.id.cb_invite);
		// The stored state is applied before the listener is attached below, so restoring it does
		// not add the uid to the invite list again.
		holder.cb_invite.setChecked(map.get(position));
		holder.iv_female = (ImageView) view.findViewById(R.id.iv_female);
		holder.iv_male = (ImageView) view.findViewById(R.id.iv_male);

		holder.tv_commsuer_name.setText(nearuserlist.get(position).getUser()
				.getUsername());
		
		String gender = nearuserlist.get(position).getUser().getGender();
		// A missing gender counts as "0" and hides both icons; "1" shows the male icon, "2" the
		// female one, and any other value leaves the layout's default visibility.
		if (TextUtils.isEmpty(gender)) {
			gender = "0";
		}
		if (gender.equals("0")) {
			holder.iv_female.setVisibility(View.GONE);
			holder.iv_male.setVisibility(View.GONE);
		} else if (gender.equals("1")) {
			holder.iv_female.setVisibility(View.GONE);
			holder.iv_male.setVisibility(View.VISIBLE);
		}else if (gender.equals("2")) {
			holder.iv_female.setVisibility(View.VISIBLE);
			holder.iv_male.setVisibility(View.GONE);
		}

		imageurl = nearuserlist.get(position).getUser().getAvatar();
		ImageLoader.getInstance().displayImage(imageurl, holder.commsuer_head,
				options);

		holder.cb_invite
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checking appends the uid; unchecking removes matching entries, and
						// clears the flag and the map entry only when a match is found in the
						// list.
						if (isChecked) {
							NearbyUserActivity.inviteuidlist.add(nearuserlist
									.get(position).getUser().getUid());
							nearuserlist.get(position).setSelectflag(true);
							map.put(position, true);
						} else {
							for (int i = 0; i < NearbyUserActivity.inviteuidlist
									.size(); i++) {
								if (NearbyUserActivity.inviteuidlist
										.get(i)
										.equals(nearuserlist.get(position)
												.getUser().getUid())) {
									NearbyUserActivity.inviteuidlist.remove(i);
									nearuserlist.get(position).setSelectflag(false);
									map.put(position, false);
								}
							}
						}
					}
				});
		return view;
	}

	class ViewHolder {
		private ImageView commsuer_head;
		private TextView tv_commsuer_name;
		private CheckBox cb_invite;
		private ImageView iv_female;
		private ImageView iv_male;
	}

}
