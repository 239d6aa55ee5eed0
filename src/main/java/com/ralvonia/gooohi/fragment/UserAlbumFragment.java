/*
 * Shows the user's album posts in a pull-to-refresh list that is filled page by page from a
 * background task, with results handled on the main thread. loadData starts an AlbumListRunnable
 * with the page number and this fragment's handler. The handler rebuilds the list for page 1,
 * appends rows for later pages, and switches one row's like icon when message 2 or 3 arrives. The
 * pullupcount field is shared by the refresh listeners, the broadcast receiver and the handler;
 * the handler reads it to choose between replacing and appending, so it must be set before
 * loadData is called. Scrolling down hides MineFragment's header, and pulling down shows it again.
 */
package com.ralvonia.gooohi.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.activity.LoginActivity;
import com.ralvonia.gooohi.adapter.MyAlbumAdapter;
import com.ralvonia.gooohi.bean.MyAlbumBean;
import com.ralvonia.gooohi.dialog.RemindInfoDialog;
import com.ralvonia.gooohi.runnable.AlbumListRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: UserAlbumFragment
 * @Description: 小管家相册相关操作
 */
public class UserAlbumFragment extends Fragment {

	private View root;
	private Context context;
	private PullToRefreshListView refresh_myphotos;
	// 填充小管家列表
	private ListView myphoto_listview;
	/**
	 * Raw response text for an empty list; the page-1 result is compared with it as text to toggle
	 * the empty notice.
	 */
	private String NUM = "[]";
	/**
	 * First visible row seen by the last scroll callback, used to tell downward scrolling from
	 * upward.
	 */
	private int firstitemnum = 0;
	private DisplayMetrics dm;

	private TextView tv_empty_notice;

	private MyAlbumAdapter myalbumadapter;
	// 存放相册图片链接ID
	private List<String> picurllist = new ArrayList<String>();
	// 存放相册图片链接
	private List<String> imagelist = new ArrayList<String>();
	// 相册中的图片
	private List<Bitmap> bitmaplist = new ArrayList<Bitmap>();
	// 相册中的 点赞等信息
	private List<MyAlbumBean> myalbum = new ArrayList<MyAlbumBean>();
	private List<MyAlbumBean> myalbummore = new ArrayList<MyAlbumBean>();
	private RemindInfoDialog remind_dialog = null;
	// 标记每次点击的位置
	public static int albumposition = 0;
	 //每次发起点赞刷新请求更新UI
	public static MyAlbumAdapter.ViewHolder holder;
	/**
	 * Page number of the latest request; 1 means the handler replaces the list, and any higher
	 * value means it appends.
	 */
	private int pullupcount = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept in the field, so a later view creation reuses it instead of
		// inflating again.
		if (root == null) {
			root = inflater
					.inflate(R.layout.useralbum_fragment, container, false);
		}
		context = getActivity();
		initView();// 组件初始化
		setListener();// 监听事件
		// The dialog is built once per fragment instance and reused; here it is shown only for the
		// first load.
		if (remind_dialog == null) {
			remind_dialog = new RemindInfoDialog(context);
			remind_dialog.setContent(R.string.remind_dialog_loading,
					R.string.remind_dialog_load_fail,
					R.string.remind_dialog_load_success);
		}
		if (AppUtil.isNetworkConnected()) {
			remind_dialog.show();
			loadData(1);
		} else {
			AppUtil.showToast(context, "未连接网络");
		}
		IntentFilter filter = new IntentFilter("action.refreshFriend");
		// From Android 13 on, a receiver for a non-system action needs an explicit export flag;
		// NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(refreshReceiver, filter);
		}

		return root;
	}

	@Override
	public void onDestroyView() {
		// Matches the registration in onCreateView, which runs again every time the view is
		// created.
		context.unregisterReceiver(refreshReceiver);
		super.onDestroyView();
	}

	/** A new post was uploaded (UpdateUserAlbumActivity): the first page is loaded again. */
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent intent) {
			// Reset before loading so the handler replaces the list instead of appending to it.
			pullupcount = 1;
			loadData(pullupcount);
		}
	};

	private void initView() {
		tv_empty_notice = (TextView) root.findViewById(R.id.tv_empty_notice);
		dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		refresh_myphotos = (PullToRefreshListView) root
				.findViewById(R.id.refresh_myphotos);
		// BOTH enables pull-down, which reloads page 1, and pull-up, which asks for the next page.
		refresh_myphotos.setMode(PullToRefreshBase.Mode.BOTH);
		myphoto_listview = refresh_myphotos.getRefreshableView();
	}

	private void setListener() {
		refresh_myphotos
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-down restores the header that scrolling may have hidden, then
						// restarts from page 1.
						if (MineFragment.rl_usercenter_head.getVisibility() != View.VISIBLE) {
							MineFragment.rl_usercenter_head
									.setVisibility(View.VISIBLE);
						}
						pullupcount = 1;
						loadData(pullupcount);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// With no page loaded yet (offline or failed at first), the pull-up loads page 1.
						if (myalbumadapter == null) pullupcount = 0;
						// For example, once pages 1 and 2 are shown, the counter becomes 3 and
						// page 3 is requested.
						pullupcount++;
						loadData(pullupcount);
					}
				});

		myphoto_listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// A larger first visible index than last time means the list moved down, so the
				// header is hidden; scrolling up only records the index and leaves the header as
				// it is.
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

	/**
	 * Every message first closes the loading dialog and ends the refresh animation, then its code
	 * is handled.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			remind_dialog.cancel();
			refresh_myphotos.onRefreshComplete();
			switch (msg.what) {
			case 0:
				String myalbunstr = (String) msg.obj;
				// For page 1, the empty notice depends on whether the raw text is exactly "[]",
				// and a new adapter over the parsed list replaces the old one.
				if (pullupcount == 1) {
					myalbum.clear();
					if (!myalbunstr.contentEquals(NUM)) {
						tv_empty_notice.setVisibility(View.GONE);
					} else {
						// 显示空页面
						tv_empty_notice.setVisibility(View.VISIBLE);
					}
					myalbum = JsonUtil.Json2Lists(myalbunstr, MyAlbumBean.class);
					myalbumadapter = new MyAlbumAdapter(context, myalbum,
							handler);
					myphoto_listview.setAdapter(myalbumadapter);
				} else {
					// Later pages are added to the same list object the adapter holds, so
					// notifyDataSetChanged is enough; an empty page only shows a toast.
					myalbummore = JsonUtil.Json2Lists(myalbunstr,
							MyAlbumBean.class);
					if (myalbummore.size() == 0) {
						AppUtil.showToast(context, "已经是最后一条了");
					} else {
						myalbum.addAll(myalbummore);
						myalbumadapter.notifyDataSetChanged();
					}
				}
				break;
			case 1:
				AppUtil.showToast(context, (String) msg.obj);
				break;
			case 403:
				// Code 403 opens the login screen.
				startActivity(new Intent(context, LoginActivity.class));
				break;
			case 100:
				// Keeps the bitmap list carried by the message.
				bitmaplist = (List<Bitmap>) msg.obj;
				remind_dialog.cancel();
				break;
			case 2:
				// 点赞成功后切换该条目的点赞图标
				int index = albumposition + 1;
				// The refreshable list has one header row before the data, so data position p sits
				// at list position p + 1; for example, albumposition 4 gives index 5.
				int firstVisiblePosition = myphoto_listview
						.getFirstVisiblePosition();
				int lastVisiblePosition = myphoto_listview
						.getLastVisiblePosition();
				// 如果该位置可见才会更新UI
				if (index >= firstVisiblePosition
						&& index <= lastVisiblePosition) {
					// Only an on-screen row has a child view, and getChildAt counts from the first
					// visible row; for example, index 5 with first visible 3 is child 2.
					holder = (MyAlbumAdapter.ViewHolder) myphoto_listview.getChildAt(
							index - firstVisiblePosition).getTag();
					String praisenum = holder.tv_praise.getText().toString()
							.trim();
					// Hides the empty like icon and shows the filled one.
					holder.iv_praise.setVisibility(View.GONE);
					holder.iv_praise_full.setVisibility(View.VISIBLE);
					AppUtil.showToast(context, "点赞成功");
				}
				break;
			// 取消点赞
			case 3:
				// Same position arithmetic and visibility check as code 2, but the empty icon is
				// restored.
				int indexcancel = albumposition + 1;
				int indexfirstVisiblePosition = myphoto_listview
						.getFirstVisiblePosition();
				int indexlastVisiblePosition = myphoto_listview
						.getLastVisiblePosition();

				if (indexcancel >= indexfirstVisiblePosition
						&& indexcancel <= indexlastVisiblePosition) {

					holder = (MyAlbumAdapter.ViewHolder) myphoto_listview.getChildAt(
							indexcancel - indexfirstVisiblePosition).getTag();
					String cancel_num = holder.tv_praise.getText().toString()
							.trim();
					holder.iv_praise.setVisibility(View.VISIBLE);
					holder.iv_praise_full.setVisibility(View.GONE);
					AppUtil.showToast(context, "取消点赞成功");
				}
				break;
			default:
				break;
			}
		}

	};

	private void loadData(int pullupcount) {
		if (AppUtil.isNetworkConnected()) {
			// The page number is sent as a string, with "1" as the second argument.
			ThreadUtil.execute(new AlbumListRunnable(context, pullupcount
					+ "", "1", handler));
		} else {
			// Offline no handler message will arrive, so the refresh animation is ended here.
			refresh_myphotos.onRefreshComplete();
			AppUtil.showToast(context, "未连接网络");
		}
	}

}
