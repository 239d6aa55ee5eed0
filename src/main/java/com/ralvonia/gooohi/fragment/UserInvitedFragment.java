/*
 * Lists the user's invitations and applications in a pull-to-refresh list, fetched page by page on
 * a background thread. loadData starts an InvitedRunnable with the page number and the handler.
 * The handler replaces the list on page 1 and appends on later pages, choosing by the shared
 * pullupcount field, which the refresh listeners set before each call. Tapping a row opens
 * InvitedManageActivity for an "invite" item or CheckTableInfoActivity for an "application" item,
 * with ids and values taken from that row's bean. Scrolling down hides MineFragment's header and
 * pulling down shows it again.
 */
package com.ralvonia.gooohi.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.activity.CheckTableInfoActivity;
import com.ralvonia.gooohi.activity.InvitedManageActivity;
import com.ralvonia.gooohi.adapter.InvitedAdapter;
import com.ralvonia.gooohi.bean.InvitedReceiveOrJoinListBean;
import com.ralvonia.gooohi.dialog.RemindInfoDialog;
import com.ralvonia.gooohi.runnable.InvitedRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: UserInvitedFragment
 * @Description: 小管家邀请相关
 */
public class UserInvitedFragment extends Fragment {

	private Context context;
	private View root;
	/**
	 * Intent built by the click listener for the tapped row.
	 */
	private Intent it;
	// 存放小管家邀请中的信息
	private List<InvitedReceiveOrJoinListBean> invitedlist = new ArrayList<InvitedReceiveOrJoinListBean>();
	// 加载更多小管家邀请信息列表
	private List<InvitedReceiveOrJoinListBean> invitedlistmore = new ArrayList<InvitedReceiveOrJoinListBean>();
	private ListView lv_invited_list;
	/**
	 * Raw response text for an empty list, compared with the page-1 result.
	 */
	private String NUM = "[]";
	/**
	 * Public and static, so other classes can reach the hosting activity; it is reassigned each
	 * time the view is created.
	 */
	public static Context icontext;
	private TextView tv_empty_notice;
	private PullToRefreshListView refresh_invitedlist;

	private int firstitemnum = 0;

	private InvitedAdapter inviteddapter;
	// 提示信息
	private RemindInfoDialog remind_dialog = null;

	/**
	 * Page number of the latest request; 1 means replace the list, and any higher value means
	 * append.
	 */
	private int pullupcount = 1;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			remind_dialog.cancel();
			refresh_invitedlist.onRefreshComplete();
			String inviteliststr = null;
			switch (msg.what) {
			case 0:
				inviteliststr = (String) msg.obj;
				// 如果是1加载第一页，如果是其他加载更多
				if (pullupcount == 1) {
					invitedlist.clear();
					// The empty notice shows only when the raw text is exactly "[]".
					if (!inviteliststr.contentEquals(NUM)) {
						tv_empty_notice.setVisibility(View.GONE);
					} else {
						tv_empty_notice.setVisibility(View.VISIBLE);
					}
					invitedlist = JsonUtil.Json2Lists(inviteliststr,
							InvitedReceiveOrJoinListBean.class);
					inviteddapter = new InvitedAdapter(context, invitedlist);
					lv_invited_list.setAdapter(inviteddapter);

				} else {
					// Later pages are added to the list the adapter already holds; an empty page
					// means no more items and only shows a toast.
					invitedlistmore = JsonUtil.Json2Lists(inviteliststr,
							InvitedReceiveOrJoinListBean.class);
					if (invitedlistmore.size() == 0) {
						AppUtil.showToast(getActivity(), "已经是最后一条了");
					} else {
						invitedlist.addAll(invitedlistmore);
						inviteddapter.notifyDataSetChanged();
					}
				}

				break;
			case 10:
				// Code 10 carries a text to show as a toast.
				AppUtil.showToast(context, (String) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept and reused on later view creations.
		if (root == null) {
			root = inflater.inflate(R.layout.userinvited_fragment, container,
					false);
		}
		context = getActivity();
		icontext = getActivity();
		initView();
		if (remind_dialog == null) {
			remind_dialog = new RemindInfoDialog(context);
			remind_dialog.setContent(R.string.remind_dialog_loading,
					R.string.remind_dialog_load_fail,
					R.string.remind_dialog_load_success);
		}
		// The loading dialog is shown only for this first load.
		if (AppUtil.isNetworkConnected()) {
			remind_dialog.show();
			loadData(1);
		} else {
			AppUtil.showToast(context, "未连接网络");
		}

		return root;
	}

	private void initView() {
		tv_empty_notice = (TextView) root.findViewById(R.id.tv_empty_notice);
		// 下拉刷新
		refresh_invitedlist = (PullToRefreshListView) root
				.findViewById(R.id.refresh_invitedlist);
		refresh_invitedlist.setMode(PullToRefreshBase.Mode.BOTH);

		lv_invited_list = refresh_invitedlist.getRefreshableView();
		initList();
	}

	private void loadData(int pullupcount) {
		if (AppUtil.isNetworkConnected()) {
			// The page number is sent as a string, with "1" as the second argument.
			ThreadUtil.execute(new InvitedRunnable(pullupcount + "", "1",
					handler));
		} else {
			// Offline no handler message will come, so the refresh animation is ended here.
			refresh_invitedlist.onRefreshComplete();
			AppUtil.showToast(context, "未连接网络");

		}

	}

	private void initList() {
		lv_invited_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position counts the pull-to-refresh header row, so position - 1 is the
				// data index; for example, tapping the first item gives position 1 and index 0.
				String type = invitedlist.get(position - 1).getType();
				if (type.equals("invite")) {
					String nid = invitedlist.get(position - 1).getNid();
					it = new Intent(context, InvitedManageActivity.class);
					it.putExtra("nid", nid);
				} else if (type.equals("application")) {
					// For an application, the shared table's nid, the user_logic value and the
					// table quota are passed on.
					String sharetableid = invitedlist.get(position - 1)
							.getShare_table().getNid();
					int invitednum = invitedlist.get(position - 1)
							.getShare_table().getQuota();
					int Sharetablestate = invitedlist.get(position - 1)
							.getUser_logic().getValue();

					it = new Intent(context, CheckTableInfoActivity.class);
					it.putExtra("nid", sharetableid);
					it.putExtra("userlogic_value", Sharetablestate);
					// 添加参数申请人数
					it.putExtra("quota", invitednum);

				}
				startActivity(it);
			}
		});
		// 下拉刷新
		refresh_invitedlist
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (MineFragment.rl_usercenter_head.getVisibility() != View.VISIBLE) {
							MineFragment.rl_usercenter_head
									.setVisibility(View.VISIBLE);
						}
						// Pull-down restores the header and restarts from page 1, so the handler
						// replaces the list.
						pullupcount = 1;
						loadData(pullupcount);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// nothing has loaded yet (offline or a failed first load): load page 1
						if (inviteddapter == null) pullupcount = 0;
						// For example, with pages 1 and 2 shown, the counter becomes 3 and page 3
						// is requested.
						pullupcount++;
						loadData(pullupcount);
					}

				});

		lv_invited_list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// A larger first visible index means downward scrolling, which hides the header;
				// scrolling up only records the index.
				if (firstVisibleItem > firstitemnum) {
					firstitemnum = firstVisibleItem;
					if (MineFragment.rl_usercenter_head.getVisibility() != View.GONE) {
						MineFragment.rl_usercenter_head
								.setVisibility(View.GONE);
					}

				} else {
					firstitemnum = firstVisibleItem;

				}

			}
		});

	}

}
