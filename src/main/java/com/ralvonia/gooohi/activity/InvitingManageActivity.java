/*
 * Lets the owner of a table share, picked by the "nid" extra, review the mixed list of
 * applications and invitations and cancel the share. onCreate shows a loading dialog and runs
 * ShareTableInfoRunnable; the handler parses the reply into sharetable, rebuilds the list adapter,
 * and shows either the cancel button or the cancelled text. Swiping a row offers a reject item
 * that runs TableRejectJoinRunnable for a waiting application. The adapter gets the same handler
 * and can post to it. Cancelling needs a confirmation: the first request sends flag "0", and a 412
 * answer opens a second dialog that resends with flag "1".
 */
package com.ralvonia.gooohi.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.adapter.InvitingManageAdapter;
import com.ralvonia.gooohi.bean.ShareTableMixInviteBean;
import com.ralvonia.gooohi.bean.ShareTableReciveOrJoinBean;
import com.ralvonia.gooohi.dialog.RemindInfoDialog;
import com.ralvonia.gooohi.runnable.CancelShareTableRunnable;
import com.ralvonia.gooohi.runnable.ShareTableInfoRunnable;
import com.ralvonia.gooohi.runnable.TableRejectJoinRunnable;
import com.ralvonia.gooohi.slidtodelete.DTListViewListener;
import com.ralvonia.gooohi.slidtodelete.SwipeMenu;
import com.ralvonia.gooohi.slidtodelete.SwipeMenuCreator;
import com.ralvonia.gooohi.slidtodelete.SwipeMenuItem;
import com.ralvonia.gooohi.slidtodelete.SwipeMenuListView;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @see 自己主动拼桌的处理界面
 * 
 */
public class InvitingManageActivity extends BaseActivity implements
		View.OnClickListener, DTListViewListener {

	private SwipeMenuListView lv_manage_item;
	private ImageView iv_title_back;
	private Button btn_cancel;
	private TextView tv_title_back, tv_title_name, tv_cancel;
	private TextView tv_register;
	private InvitingManageAdapter InvitingManageAdapter;
	/**
	 * Null until the first info reply. The cancel button and both cancel dialogs read the approved
	 * count from it.
	 */
	private ShareTableReciveOrJoinBean sharetable;// 接收到的数据
	// 用于提示的AlertDialog
	private RemindInfoDialog remind_dialog = null;
	private String joinnum;
	private String nid;
	private List<ShareTableReciveOrJoinBean> sharetableReciveOrJoinlist = new ArrayList<ShareTableReciveOrJoinBean>();
	/**
	 * Replaced by the list from each reply that has a nonzero count. That same list is handed to
	 * the adapter, and the swipe handler reads rows from it by position.
	 */
	private List<ShareTableMixInviteBean> sharetableapplicationlist = new ArrayList<ShareTableMixInviteBean>();
	/** The application rejected from the swipe menu, until the server answers. */
	private ShareTableMixInviteBean swiped;
	private TextView tv_empty_notice;
	// 全局变量
	public static Context icontext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userinviting_manage_activity);
		// 获取全局变量
		icontext = getApplicationContext();
		initView();
		// Built before the network check, so the dialog always exists when the handler cancels it.
		if (remind_dialog == null) {
			remind_dialog = new RemindInfoDialog(this);
			remind_dialog.setContent(R.string.remind_dialog_loading,
					R.string.remind_dialog_load_fail,
					R.string.remind_dialog_load_success);
		}
		// Offline, the screen only shows a toast, and the list stays empty until a pull refresh
		// succeeds.
		if (AppUtil.isNetworkConnected()) {
			remind_dialog.show();
			loadData();
		} else {
			AppUtil.showToast(this, "未连接网络");
		}
	}

	private void initView() {
		nid = getIntent().getStringExtra("nid");

		lv_manage_item = (SwipeMenuListView) findViewById(R.id.lv_manage_item);
		lv_manage_item.setPullLoadEnable(true);
		lv_manage_item.setPullRefreshEnable(true);
		lv_manage_item.setXListViewListener(this);

		initList();
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		tv_title_back = (TextView) findViewById(R.id.tv_title_back);
		tv_register = (TextView) findViewById(R.id.tv_register);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_empty_notice = (TextView) findViewById(R.id.tv_empty_notice);
		iv_title_back.setVisibility(View.VISIBLE);
		tv_title_back.setText("返回");
		tv_title_name.setText("处理邀请");

		tv_register.setText("邀请");
		tv_register.setVisibility(View.GONE);
		btn_cancel.setOnClickListener(this);
		iv_title_back.setOnClickListener(this);
		tv_title_back.setOnClickListener(this);
		tv_register.setOnClickListener(this);

	}

	// 初始化listview
	private void initList() {
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {

				// create "open" item
				SwipeMenuItem openItem = new SwipeMenuItem(
						InvitingManageActivity.this);
				// set item background
				openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0, 0)));
				// set item width
				openItem.setWidth(300);
				// set item title
				openItem.setTitle("残忍拒绝");
				// set item title fontsize
				openItem.setTitleSize(18);
				// set item title font color
				openItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(openItem);
			}

		};
		lv_manage_item.setMenuCreator(creator);
		lv_manage_item
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

					@Override
					public boolean onMenuItemClick(int position, SwipeMenu menu,
							int index) {
						// Rejects a waiting application, the row whose reject button shows; the
						// answer marks it rejected. Returning false closes the menu.
						ShareTableMixInviteBean row = sharetableapplicationlist.get(position);
						// Only a row of type "application" with state "0" sends a request; a swipe
						// on any other row just closes the menu.
						if (row.getType().equals("application") && row.getState().getValue().equals("0")) {
							// Kept so the reject answer can mark this row locally instead of
							// loading the list again.
							swiped = row;
							ThreadUtil.execute(new TableRejectJoinRunnable(row.getNid(), handler));
						}
						return false;
					}
				});

		// set SwipeListener
		lv_manage_item
				.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

					@Override
					public void onSwipeStart(int position) {
						// swipe start
					}

					@Override
					public void onSwipeEnd(int position) {
						// swipe end
					}
				});
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			// the cancel request needs the approved count from the info reply
			if (sharetable == null) break;
			cancelShareTable();
			break;
		// 返回页面
		case R.id.iv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;
		// 返回页面
		case R.id.tv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;
		default:
			break;
		}
	}

	private void loadData() {
		if (AppUtil.isNetworkConnected()) {
			// Unlike the first load, refreshes show no dialog; the list's own indicators show
			// progress, and the handler stops them.
			ThreadUtil.execute(new ShareTableInfoRunnable(nid, handler));
		} else {
			AppUtil.showToast(this, "未连接网络");
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message closes the dialog and stops both the refresh and the load-more
			// indicator, whichever one started the request.
			remind_dialog.cancel();
			lv_manage_item.stopRefresh();
			lv_manage_item.stopLoadMore();
			switch (msg.what) {
			case 0:
				String invitingstr = (String) msg.obj;
				sharetable = JsonUtil.Json2T(invitingstr,
						ShareTableReciveOrJoinBean.class);
				int totalcount = sharetable.getMix_application_invite_count();
				// A count of 0 shows the empty notice and empties the adapter set before; a
				// fresh adapter is built only for a nonzero count.
				if (totalcount != 0) {
					tv_empty_notice.setVisibility(View.GONE);
					// Taking the reply's list drops the old row objects, so a row held in swiped
					// now points to an object the adapter no longer shows.
					sharetableapplicationlist = sharetable
							.getMix_application_invite();
					InvitingManageAdapter = new InvitingManageAdapter(
							InvitingManageActivity.this,
							sharetableapplicationlist, handler);
					lv_manage_item.setAdapter(InvitingManageAdapter);
				} else {
					tv_empty_notice.setVisibility(View.VISIBLE);
					if (InvitingManageAdapter != null) {
						sharetableapplicationlist.clear();
						InvitingManageAdapter.notifyDataSetChanged();
					}
				}
				// The cancelled state is decided by matching this exact label text; any other
				// label, including an empty one, shows the cancel button.
				if (sharetable.getUser_logic().getLabel().equals("拼桌已取消")) {
					btn_cancel.setVisibility(View.GONE);
					tv_cancel.setVisibility(View.VISIBLE);
					tv_cancel.setText("您已经取消拼桌");
				} else {
					btn_cancel.setVisibility(View.VISIBLE);
					tv_cancel.setVisibility(View.GONE);
				}
				break;
			case 1:// 没有人拼桌，直接取消
				AppUtil.showToast(InvitingManageActivity.this, "你已取消拼桌申请");
				btn_cancel.setVisibility(View.GONE);
				tv_cancel.setVisibility(View.VISIBLE);
				tv_cancel.setText("您已经取消拼桌");
				break;
			case 2:// 接受邀请刷新数据
				AppUtil.showToast(InvitingManageActivity.this, "已接受对方申请");
				// Only redraws the rows; this handler changes no row data for this message.
				InvitingManageAdapter.notifyDataSetChanged();
				break;
			case 3:// 拒绝拼桌请求
				AppUtil.showToast(InvitingManageActivity.this, "已拒绝对方申请");
				if (swiped != null) {
					// State "2" no longer passes the swipe filter's "0" check, so the same
					// application cannot be rejected twice.
					swiped.getState().setValue("2");
					swiped = null;
				}
				InvitingManageAdapter.notifyDataSetChanged();
				break;
			case 10:
				// An error drops the pending row unmarked, so it can be swiped and rejected again.
				swiped = null;
				String str = (String) msg.obj;
				AppUtil.showToast(InvitingManageActivity.this, str);
				break;
			case 412:
				// 412 opens the second confirmation, which resends the cancel with flag "1".
				confirmcancelST();
				break;
			case 403:
				AppUtil.showToast(InvitingManageActivity.this,
						"没有登录或登录过期，请重新登录！");
				// Opens the login screen on top; this screen stays in the back stack.
				startActivity(new Intent(InvitingManageActivity.this,
						LoginActivity.class));
				break;

			default:
				break;
			}
		}
	};

	// 下拉刷新和加载更多都重新加载数据
	@Override
	public void onDTListRefresh() {
		loadData();
	}

	@Override
	public void onDTListLoadMore() {
		loadData();
	}

	// 取消拼桌提醒dialog
	private void cancelShareTable() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle("是否真的取消拼桌:\n取消拼桌会减少你的诚信");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Uses sharetable from the last info reply, which the cancel button waits for.
				// The approved count is sent as a decimal string, for
				// example 3 becomes "3".
				joinnum = String.valueOf(sharetable.getApproved_count());
				ThreadUtil.execute(new CancelShareTableRunnable(joinnum, nid,
						"0", handler));
				dialog.dismiss();

			}
		})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();

					}
				});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	// 确认是否再次取消拼桌
	private void confirmcancelST() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle("已有人确认参加是否取消拼桌:\n取消拼桌会降低你的好感度");

		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Sends the same request as the first dialog, this time with flag "1"; the count
				// is again read from the last info reply.
				joinnum = String.valueOf(sharetable.getApproved_count());
				ThreadUtil.execute(new CancelShareTableRunnable(joinnum, nid,
						"1", handler));
				dialog.dismiss();

			}
		})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();

					}
				});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();

	}

}
