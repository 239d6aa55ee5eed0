/*
 * Shows the signed-in user's own invitations in a pull-to-refresh list that loads one page at a
 * time on a worker thread. onCreateView inflates the layout once, wires the list, shows a loading
 * dialog and asks for page 1. loadData hands a ShareTableMyRunnable the page number and this
 * fragment's handler. The handler's reply closes the dialog and the refresh header, then replaces
 * or extends the list. pullupcount is the shared page cursor: a pull-down resets it to 1, so the
 * reply rebuilds list and adapter, and a pull-up raises it, so the reply is appended. Pulls and
 * downward scrolls also show or hide the head view of MineFragment through its static field.
 */
package com.ralvonia.gooohi.fragment;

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
import com.ralvonia.gooohi.activity.InvitingManageActivity;
import com.ralvonia.gooohi.adapter.InvitingAdapter;
import com.ralvonia.gooohi.bean.InvitingListBean;
import com.ralvonia.gooohi.dialog.RemindInfoDialog;
import com.ralvonia.gooohi.runnable.ShareTableMyRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-约伴
 *
 */
public class UserInvitingFragment extends Fragment {
	private Context context;
	private View root;
	private ListView lv_inviting_list;
	/**
	 * Static and set to the host activity on each onCreateView, so it keeps the activity last used
	 * even after this fragment's view is gone.
	 */
	public static Context fcontext;
	// 空数据时显示文字
	private TextView tv_empty_notice, tv_accepting;
	// 获取第一个可见item的值
	private int listfirstitemnum = 0;
	/**
	 * A reply equal to this text exactly is treated as an empty list and makes tv_empty_notice
	 * visible.
	 */
	private String NUM = "[]";
	private Intent intent;
	/**
	 * Built once per fragment instance and reused when the view is created again.
	 */
	private RemindInfoDialog remind_dialog = null;
	// 请求页数
	private int pullupcount = 1;
	// 上拉刷新控件
	private PullToRefreshListView refresh_invtinglist;
	/**
	 * Backing list for the adapter: a page-1 reply replaces this reference and the adapter with
	 * it, while later pages are added to it in place.
	 */
	private List<InvitingListBean> invitinglist = new ArrayList<InvitingListBean>();
	private List<InvitingListBean> invitinglistmore = new ArrayList<InvitingListBean>();
	private InvitingAdapter madapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// root is kept in a field, so a later onCreateView reuses the same view tree instead of
		// inflating again.
		if (null == root)
			root = inflater.inflate(R.layout.userinviting_fragment, container, false);
		context = getActivity();
		fcontext = getActivity();
		// Runs on every onCreateView, so the listeners are set again on the kept views.
		initView();
		if (remind_dialog == null) {
			remind_dialog = new RemindInfoDialog(context);
			remind_dialog.setContent(R.string.remind_dialog_loading, R.string.remind_dialog_load_fail,
					R.string.remind_dialog_load_success);
		}
		if (AppUtil.isNetworkConnected()) {
			remind_dialog.show();
			// Resetting the cursor to 1 makes the handler treat the reply as a fresh list, not as
			// an extra page.
			pullupcount = 1;
			loadData(1);
		} else {
			AppUtil.showToast(context, "未连接网络");
		}
		return root;
	}

	/**
	 * The parameter hides the field and is sent as text, so page 3 posts "3". Without a network
	 * the refresh header is closed here, because no reply will arrive to close it.
	 */
	private void loadData(int pullupcount) {
		if (AppUtil.isNetworkConnected()) {
			ThreadUtil.execute(new ShareTableMyRunnable(pullupcount + "", handler));
		} else {
			refresh_invtinglist.onRefreshComplete();
			AppUtil.showToast(context, "未连接网络");
		}
	}

	/** View */
	private void initView() {
		tv_empty_notice = (TextView) root.findViewById(R.id.tv_empty_notice);
		refresh_invtinglist = (PullToRefreshListView) root.findViewById(R.id.refresh_invtinglist);
		refresh_invtinglist.setMode(PullToRefreshBase.Mode.BOTH);
		lv_inviting_list = refresh_invtinglist.getRefreshableView();
		initList();
	}

	/** List */
	private void initList() {
		lv_inviting_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列表带下拉刷新头部，位置需减一
				String nid = invitinglist.get(position - 1).getNid();
				intent = new Intent(context, InvitingManageActivity.class);
				intent.putExtra("nid", nid);
				startActivity(intent);
			}
		});

		refresh_invtinglist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull-down shows MineFragment's head again, while a pull-up or a downward
				// scroll hides it.
				if (MineFragment.rl_usercenter_head.getVisibility() != View.VISIBLE) {
					MineFragment.rl_usercenter_head.setVisibility(View.VISIBLE);
				}
				// Page 1 again, so the reply replaces the whole list.
				pullupcount = 1;
				loadData(pullupcount);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (MineFragment.rl_usercenter_head.getVisibility() != View.GONE) {
					MineFragment.rl_usercenter_head.setVisibility(View.GONE);
				}
				// The page advances before the request is sent; a failed request steps it back, and
				// until a first page has loaded the pull-up loads page 1.
				if (madapter == null) pullupcount = 0;
				// Example: after pages 1 and 2 have loaded, the cursor goes from 2 to 3 and page 3
				// is requested.
				pullupcount++;
				loadData(pullupcount);
			}
		});

		lv_inviting_list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// A first visible item higher than the last one seen means the list moved down,
				// which hides the head. Moving up only records the position and leaves the head as
				// it is.
				if (firstVisibleItem > listfirstitemnum) {
					listfirstitemnum = firstVisibleItem;
					if (MineFragment.rl_usercenter_head.getVisibility() != View.GONE) {
						MineFragment.rl_usercenter_head.setVisibility(View.GONE);
					}
				} else {
					listfirstitemnum = firstVisibleItem;
				}
			}
		});
	}

	/** Handler */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every reply first closes the loading dialog and the refresh header, whatever its
			// code. Codes other than 10 and 0 do nothing more.
			remind_dialog.cancel();
			refresh_invtinglist.onRefreshComplete();
			switch (msg.what) {
			case 10:
				// A failed request steps the cursor back, so a failed page 3 leaves it at 2 and
				// the next pull-up asks for page 3 again. The cursor never goes below 1.
				if (pullupcount > 1) pullupcount--;
				String errormess = (String) msg.obj;
				AppUtil.showToast(context, errormess);
				break;
			case 0:
				// The cursor is still 1 for a first load or a pull-down, so the reply rebuilds
				// both the list and the adapter.
				if (pullupcount == 1) {
					String invitingliststr = (String) msg.obj;
					invitinglist.clear();
					if (!invitingliststr.contentEquals(NUM)) {
						tv_empty_notice.setVisibility(View.GONE);
					} else {
						tv_empty_notice.setVisibility(View.VISIBLE);
					}
					invitinglist = JsonUtil.Json2Lists(invitingliststr, InvitingListBean.class);
					madapter = new InvitingAdapter(context, invitinglist);
					lv_inviting_list.setAdapter(madapter);
				} else {
					String invitingliststr = (String) msg.obj;
					invitinglistmore = JsonUtil.Json2Lists(invitingliststr, InvitingListBean.class);
					// An empty later page only shows a toast and leaves the rows as they are.
					if (invitinglistmore.size() == 0) {
						AppUtil.showToast(getActivity(), "已经是最后一条了");
					} else {
						// Adds to the same list object that was passed to the adapter on page 1,
						// so notifyDataSetChanged is enough to show the new rows.
						invitinglist.addAll(invitinglistmore);
						madapter.notifyDataSetChanged();
					}
				}
				break;
			}
		}
	};
}
