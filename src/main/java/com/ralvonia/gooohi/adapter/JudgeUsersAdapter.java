/*
 * Binds a list of JudgeUsersBean records to rows of judgeuser_list_item. Each row shows the
 * from_user's name, avatar and gender icon, along with the entry's body text and grade. Rows are
 * recycled through a ViewHolder kept in the view tag, and each shown field is rewritten on every
 * bind. The avatar loads through ImageLoader with the display options shared by all rows.
 */
package com.ralvonia.gooohi.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.bean.JudgeUsersBean;
import com.ralvonia.gooohi.view.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class JudgeUsersAdapter extends BaseAdapter {

	private List<JudgeUsersBean> judgeuser;
	private Context context;
	private String imageurl;
	private Intent it;
	/**
	 * Stub, empty and error drawables stand in while loading, for an empty URI, and on failure;
	 * bitmaps are cached in memory and on disk as RGB_565.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_stub)
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
			.cacheOnDisc(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * The list is kept by reference, so changes to it show up on the next getCount and getView.
	 */
	public JudgeUsersAdapter(Context context, List<JudgeUsersBean> judgeuser) {
		this.context = context;
		this.judgeuser = judgeuser;
	}

	@Override
	public int getCount() {
		return judgeuser.size();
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

		// Child views are looked up only for a new row; recycled rows reuse the holder stored in
		// their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.judgeuser_list_item,
					null);
			holder.tv_username = (TextView) convertView
					.findViewById(R.id.tv_username);
			holder.commsuer_head = (CircularImage) convertView
					.findViewById(R.id.commsuer_head);
			holder.tv_judge_name = (TextView) convertView
					.findViewById(R.id.tv_judge_name);
			holder.tv_judge_body = (TextView) convertView
					.findViewById(R.id.tv_judge_body);
			holder.tv_judge = (TextView) convertView
					.findViewById(R.id.tv_judge);
			holder.iv_female = (ImageView) convertView
					.findViewById(R.id.iv_female);
			holder.iv_male = (ImageView) convertView.findViewById(R.id.iv_male);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// tv_judge_name is found but never written here, so it keeps whatever the layout gives it.
		holder.tv_username.setText(judgeuser.get(position).getFrom_user()
				.getUsername());
		holder.tv_judge_body.setText(judgeuser.get(position).getBody());
		String gender = judgeuser.get(position).getFrom_user().getGender();
		// A null or empty gender counts as "0" and hides both icons; values other than "0", "1" or
		// "2" keep the icon visibility of the recycled row.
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
		holder.tv_judge.setText(judgeuser.get(position).getGrade());
		// imageurl is overwritten per row and only handed to the loader.
		imageurl = judgeuser.get(position).getFrom_user().getAvatar();
		ImageLoader.getInstance().displayImage(imageurl, holder.commsuer_head,
				options);
		return convertView;
	}

	/**
	 * Caches the child views found once per inflated row.
	 */
	class ViewHolder {
		private TextView tv_username;
		private CircularImage commsuer_head;
		private TextView tv_judge_name;
		private TextView tv_judge_body;
		private TextView tv_judge;
		private ImageView iv_female;
		private ImageView iv_male;
	}

}
