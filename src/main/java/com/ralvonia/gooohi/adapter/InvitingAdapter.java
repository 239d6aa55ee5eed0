/*
 * Fills rows of userinviting_list_item from a list of InvitingListBean entries. Each row shows the
 * entry's venue title, address, remaining quota, end date and venue image. getView reuses a
 * recycled row and its ViewHolder tag when it is given one, and inflates a new row otherwise. The
 * accepting label shows either a fixed cancelled message, when the state label matches a fixed
 * string, or the approved count. Tapping the venue image opens StoreInfoActivity with the venue's
 * nid as a string.
 */
package com.ralvonia.gooohi.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.activity.StoreInfoActivity;
import com.ralvonia.gooohi.bean.InvitingListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class InvitingAdapter extends BaseAdapter {
	
	private List<InvitingListBean> invitinglist;
	private Context context;
	private Intent it;
	/**
	 * The same loading, empty and failure placeholders and cache settings apply to every row.
	 * RGB_565 uses two bytes per pixel against four for ARGB_8888.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.ic_stub)
	.showImageForEmptyUri(R.drawable.ic_empty)
	.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
	.cacheOnDisc(true).considerExifParams(true)
	.bitmapConfig(Bitmap.Config.RGB_565).build();

	public InvitingAdapter(Context context, List<InvitingListBean> invitinglist) {
		super();
		this.context = context;
		this.invitinglist = invitinglist;
	}

	@Override
	public int getCount() {
		return invitinglist.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null, because rows are built from the list directly in getView.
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
			// A recycled row brings its ViewHolder back through its tag, so these lookups run once
			// per inflated row.
			convertView = View.inflate(context, R.layout.userinviting_list_item,null);
			holder.tv_accepting=(TextView)convertView.findViewById(R.id.tv_accepting);
			holder.tv_storename=(TextView)convertView.findViewById(R.id.tv_storename);
			holder.tv_storeaddr=(TextView)convertView.findViewById(R.id.tv_storeaddr);
			holder.tv_freespace=(TextView)convertView.findViewById(R.id.tv_freespace);
			holder.tv_start_time=(TextView)convertView.findViewById(R.id.tv_start_time);
			holder.iv_storelogo=(ImageView)convertView.findViewById(R.id.iv_storelogo);
			holder.tv_accepting=(TextView)convertView.findViewById(R.id.tv_accepting);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_storename.setText(invitinglist.get(position).getVenue().getTitle());
		holder.tv_storeaddr.setText(invitinglist.get(position).getVenue().getAddress());
		holder.tv_freespace.setText("剩余"+invitinglist.get(position).getQuota()+"人");
		holder.tv_start_time.setText(invitinglist.get(position).getEnddate().getLable());
		// Compares the label text exactly, so a label that differs in any character goes to the
		// approved-count branch.
		if(invitinglist.get(position).getState().getLabel().equals("发起人取消")){
			holder.tv_accepting.setText("您已经取消拼桌");
			holder.tv_accepting.setTextColor(context.getResources().getColor(R.color.black));
			holder.tv_accepting.setBackgroundColor(context.getResources().getColor(R.color.white));
		}else{
			// For an approved count of 2 this shows 有2人接受邀请.
			holder.tv_accepting.setText("有"+invitinglist.get(position).getApproved_count()+"人接受邀请");
		}
		imageurl=invitinglist.get(position).getVenue().getList_img();
		ImageLoader.getInstance().displayImage(imageurl, holder.iv_storelogo, options);
		holder.iv_storelogo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Appending an empty string turns the nid into a String whatever its type, so the
				// extra is always put as a String.
				String nid=invitinglist.get(position).getVenue().getNid()+"";
				Intent it= new Intent(context,StoreInfoActivity.class);
				it.putExtra("nid", nid);
				context.startActivity(it);
			}
		});
		return convertView;
	}

	class ViewHolder {
		private ImageView iv_storelogo;
		private TextView tv_storeaddr, tv_freespace, tv_accepting, tv_storename,
				tv_start_time;
	}

}
