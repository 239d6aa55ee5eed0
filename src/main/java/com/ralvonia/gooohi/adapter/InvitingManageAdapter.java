/*
 * Shows the people tied to a share table as rows of userinviting_manage_item and lets the owner
 * act on join requests. Each ShareTableMixInviteBean's type picks how its row is filled.
 * "application" rows show the applicant and, while the state value is "0", the accept and reject
 * controls. "invite" rows show the invited user with only the result panel and the user-logic
 * label. Accept and reject pass the entry's nid and the adapter's Handler to a runnable started
 * through ThreadUtil, then set the local state value at once. Other taps open
 * OtherUsersInfoActivity, MyJudgementActivity or JudgeUsersActivity with a uid.
 */
package com.ralvonia.gooohi.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.activity.JudgeUsersActivity;
import com.ralvonia.gooohi.activity.MyJudgementActivity;
import com.ralvonia.gooohi.activity.OtherUsersInfoActivity;
import com.ralvonia.gooohi.bean.ShareTableMixInviteBean;
import com.ralvonia.gooohi.runnable.TableApproveRunnable;
import com.ralvonia.gooohi.runnable.TableRejectJoinRunnable;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class InvitingManageAdapter extends BaseAdapter {
	private List<ShareTableMixInviteBean> sharetableapplicationbeanlist;
	private Context context;
	/**
	 * Passed to every approve and reject runnable; this adapter never posts to it itself.
	 */
	private Handler handler;
	/**
	 * Shared by all rows and overwritten with that row's nid by each accept or reject tap.
	 */
	private String nid;
	private Intent it;
	private int num;
	private String type;
	/**
	 * Matches the other list adapters, except that empty_head shows when the avatar URL is empty.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_stub)
			.showImageForEmptyUri(R.drawable.empty_head)
			.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
			.cacheOnDisc(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public InvitingManageAdapter(Context context,
			List<ShareTableMixInviteBean> sharetableapplicationbeanlist,
			Handler handler) {
		super();
		this.context = context;
		this.sharetableapplicationbeanlist = sharetableapplicationbeanlist;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return sharetableapplicationbeanlist.size();
	}

	@Override
	public Object getItem(int position) {
		// Null for every position, because rows read the list directly.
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
		// Inflates the row and looks up its views only for a fresh row; a recycled row brings its
		// ViewHolder back through its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.userinviting_manage_item, null);
			holder.tv_join_result = (TextView) convertView
					.findViewById(R.id.tv_join_result);
			holder.tv_username = (TextView) convertView
					.findViewById(R.id.tv_username);
			holder.tv_result = (TextView) convertView
					.findViewById(R.id.tv_result);
			holder.ll_recive_judge = (LinearLayout) convertView
					.findViewById(R.id.ll_recive_judge);
			holder.usercenter_head = (ImageView) convertView
					.findViewById(R.id.usercenter_head);
			holder.btn_accept = (Button) convertView
					.findViewById(R.id.btn_accept);
			holder.iv_usercenter_no = (ImageView) convertView
					.findViewById(R.id.iv_usercenter_no);
			holder.iv_talk = (ImageView) convertView.findViewById(R.id.iv_talk);
			holder.iv_female = (ImageView) convertView
					.findViewById(R.id.iv_female);
			holder.iv_male = (ImageView) convertView.findViewById(R.id.iv_male);
			holder.ll_user_manage_confirm = (LinearLayout) convertView
					.findViewById(R.id.ll_user_manage_confirm);
			holder.ll_user_manage_confirm_ok = (LinearLayout) convertView
					.findViewById(R.id.ll_user_manage_confirm_ok);
			holder.ll_user_manage_confirm_result = (LinearLayout) convertView
					.findViewById(R.id.ll_user_manage_confirm_result);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Kept in a field shared by all rows and overwritten on every bind.
		type = sharetableapplicationbeanlist.get(position).getType();
		if (type.equals("application")) {
			// Only state "0" shows the accept and reject controls. "1" shows the confirmed panel,
			// and "2" to "4" show the result panel, each with its own text. Any other value
			// changes no panel.
			if (sharetableapplicationbeanlist.get(position).getState()
					.getValue().equals("0")) {
				holder.ll_user_manage_confirm.setVisibility(View.VISIBLE);
				holder.ll_user_manage_confirm_ok.setVisibility(View.GONE);
				holder.ll_user_manage_confirm_result.setVisibility(View.GONE);

			} else if (sharetableapplicationbeanlist.get(position).getState()
					.getValue().equals("1")) {// 已通过申请
				holder.ll_user_manage_confirm.setVisibility(View.GONE);
				holder.ll_user_manage_confirm_ok.setVisibility(View.VISIBLE);
				holder.ll_user_manage_confirm_result.setVisibility(View.GONE);
			} else if (sharetableapplicationbeanlist.get(position).getState()
					.getValue().equals("2")) {// 已拒绝申请
				holder.ll_user_manage_confirm.setVisibility(View.GONE);
				holder.ll_user_manage_confirm_ok.setVisibility(View.GONE);
				holder.ll_user_manage_confirm_result.setVisibility(View.VISIBLE);
				holder.tv_result.setText("已拒绝参加");
			} else if (sharetableapplicationbeanlist.get(position).getState()
					.getValue().equals("3")) {// 参与者取消
				holder.ll_user_manage_confirm.setVisibility(View.GONE);
				holder.ll_user_manage_confirm_ok.setVisibility(View.GONE);
				holder.ll_user_manage_confirm_result.setVisibility(View.VISIBLE);
				holder.tv_result.setText("对方已取消参加");
			} else if (sharetableapplicationbeanlist.get(position).getState()
					.getValue().equals("4")) {
				holder.ll_user_manage_confirm.setVisibility(View.GONE);
				holder.ll_user_manage_confirm_ok.setVisibility(View.GONE);
				holder.ll_user_manage_confirm_result.setVisibility(View.VISIBLE);
				holder.tv_result.setText("对方已放鸽子");
			}

			// Gender "1" shows only the male icon, "2" only the female icon, and "0" hides both;
			// any other value leaves both icons as they were.
			String gender = sharetableapplicationbeanlist.get(position)
					.getUser().getGender();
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
			holder.tv_username.setText(sharetableapplicationbeanlist.get(
					position).getUser().getUsername());
			imageurl = sharetableapplicationbeanlist.get(position).getUser()
					.getAvatar();
			ImageLoader.getInstance().displayImage(imageurl,
					holder.usercenter_head, options);
			// Starts the approve request through ThreadUtil and sets the state to "1" right away,
			// without waiting for its result. The row only switches panels when getView runs for
			// it again, for example after notifyDataSetChanged.
			holder.btn_accept.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The nid goes into the shared field before the runnable is built, so the
					// request carries this row's nid.
					nid = sharetableapplicationbeanlist.get(position).getNid();
					ThreadUtil.execute(new TableApproveRunnable(nid, handler));
					sharetableapplicationbeanlist.get(position).getState()
							.setValue("1");
				}
			});
			// Works like accept but uses TableRejectJoinRunnable and state "2", so a redrawn row
			// shows the result panel with the rejected text.
			holder.iv_usercenter_no.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					nid = sharetableapplicationbeanlist.get(position).getNid();
					ThreadUtil.execute(new TableRejectJoinRunnable(nid,
							handler));
					sharetableapplicationbeanlist.get(position).getState()
							.setValue("2");
				}
			});
			// Opens MyJudgementActivity for the applicant's uid, which is read at tap time.
			holder.iv_talk.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String uid = sharetableapplicationbeanlist.get(position)
							.getUser().getUid();
					Intent it = new Intent(context, MyJudgementActivity.class);
					it.putExtra("uid", uid);
					context.startActivity(it);
				}
			});

			holder.usercenter_head.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String uid = sharetableapplicationbeanlist.get(position)
							.getUser().getUid();
					Intent it = new Intent(context,
							OtherUsersInfoActivity.class);
					it.putExtra("uid", uid);
					context.startActivity(it);
				}
			});
			// Opens JudgeUsersActivity for the applicant; the invite branch sets the same view to
			// open it for the invited user instead.
			holder.ll_recive_judge.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String uid = sharetableapplicationbeanlist.get(position)
							.getUser().getUid();
					Intent it = new Intent(context, JudgeUsersActivity.class);
					it.putExtra("uid", uid);
					context.startActivity(it);
				}
			});
		} else if (type.equals("invite")) {
			// Only the result panel shows; a recycled view may have shown the others.
			holder.ll_user_manage_confirm.setVisibility(View.GONE);
			holder.ll_user_manage_confirm_ok.setVisibility(View.GONE);
			holder.ll_user_manage_confirm_result.setVisibility(View.VISIBLE);
			// The result text here comes from the entry's user-logic label rather than from a
			// state value.
			holder.tv_result.setText(sharetableapplicationbeanlist.get(position)
					.getUser_logic().getLabel());
			// Invite rows read the person from getTo_user instead of getUser in every lookup of
			// this branch.
			holder.tv_username.setText(sharetableapplicationbeanlist.get(
					position).getTo_user().getUsername());
			imageurl = sharetableapplicationbeanlist.get(position).getTo_user()
					.getAvatar();
			ImageLoader.getInstance().displayImage(imageurl,
					holder.usercenter_head, options);
			String gender = sharetableapplicationbeanlist.get(position)
					.getTo_user().getGender();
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
			// Reads getTo_user again at tap time, so the uid matches whichever entry sits at this
			// position when tapped.
			holder.usercenter_head.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String invituid = sharetableapplicationbeanlist.get(
							position).getTo_user().getUid();
					Intent it = new Intent(context,
							OtherUsersInfoActivity.class);
					it.putExtra("uid", invituid);
					context.startActivity(it);
				}
			});
			holder.ll_recive_judge.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String invituid = sharetableapplicationbeanlist.get(
							position).getTo_user().getUid();
					Intent it = new Intent(context, JudgeUsersActivity.class);
					it.putExtra("uid", invituid);
					context.startActivity(it);
				}
			});
		}

		return convertView;
	}

	/**
	 * Holds the row's child views once they are looked up, so rebinding a recycled row needs no
	 * findViewById calls.
	 */
	class ViewHolder {
		private Button btn_accept;
		private LinearLayout ll_user_manage_confirm,
				ll_user_manage_confirm_result, ll_user_manage_confirm_ok,
				ll_recive_judge;
		private TextView tv_join_result, tv_username, tv_result;
		private ImageView iv_usercenter_no, iv_talk, usercenter_head, iv_female,
				iv_male;
	}
}
