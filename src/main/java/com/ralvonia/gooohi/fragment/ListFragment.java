/*
 * Shows a paged list of stores that is fetched in the background and filtered by district, type
 * and ordering chosen from three drop-down tabs; tapping a row opens the store's detail screen.
 * Every request goes through loadDataScreen to a GetStoreListRunnable on ThreadUtil, which reports
 * back through mhandler. The handler replaces the list for page 1 and appends rows for later
 * pages. The field pullupcount is the page counter they all share: pull-down and filter choices
 * reset it to 1, pull-up advances it, and failures step it back. The view is inflated once and
 * reused, so the first load and the listener setup run only on the first onCreateView.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.activity.StoreInfoActivity;
import com.ralvonia.gooohi.adapter.StoreAdapter;
import com.ralvonia.gooohi.bean.StoreListBean;
import com.ralvonia.gooohi.dialog.RemindInfoDialog;
import com.ralvonia.gooohi.runnable.GetStoreListRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.ralvonia.gooohi.view.ExpandTabView;
import com.ralvonia.gooohi.view.ViewLeft1;
import com.ralvonia.gooohi.view.ViewMiddle;
import com.ralvonia.gooohi.view.ViewRight;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个分页下列表展示
 */
public class ListFragment extends Fragment implements View.OnClickListener {

	/**
	 * Cached inflated layout; while it is non-null, later onCreateView calls skip all setup and
	 * hand back the same view.
	 */
	private View root;

	private ArrayList<View> mViewArray = new ArrayList<View>();
	/**
	 * Set to the same activity as context on the first view creation.
	 */
	public static Context lcontext;
	private Context context;
	private ExpandTabView expandTabView;
	private ViewLeft1 viewLeft1;
	private ViewMiddle viewMiddle;
	private ViewRight viewRight;

	private ListView lv_storelf_list;
	private RemindInfoDialog remind_dialog = null;
	/**
	 * One-based number of the page last asked for; the handler reads it when the reply arrives to
	 * choose between replacing and appending.
	 */
	private int pullupcount = 1;
	/**
	 * Raw response text for an empty JSON array, compared against the page-1 reply to decide
	 * whether to show the empty notice.
	 */
	private String NUM = "[]";
	private List<StoreListBean> storelist = new ArrayList<StoreListBean>();
	private List<StoreListBean> storelistmore = new ArrayList<StoreListBean>();

	private PullToRefreshListView refreshlistview;
	private StoreAdapter storeadapter;
	private TextView tv_empty_notice;

	/**
	 * The three filters stay null until a tab selection is made, and a catch-all choice stores an
	 * empty string.
	 */
	private String selectdistrict;
	private String selecttype;
	private String selectfavor;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (root == null) {
			root = inflater
					.inflate(R.layout.list_fragment, container, false);
			context = getActivity();
			lcontext =getActivity();
			initView();
			if (remind_dialog == null) {
				remind_dialog = new RemindInfoDialog(context);
				remind_dialog.setContent(R.string.remind_dialog_loading,
						R.string.remind_dialog_load_fail,
						R.string.remind_dialog_load_success);
			}
			if (AppUtil.isNetworkConnected()) {
				remind_dialog.show();
				// This first load runs before initListener, so it passes whatever filter fields
				// exist at that point and always page 1.
				loadDataScreen("", selectdistrict, selecttype, "", 1);
			} else {
				AppUtil.showToast(context, "未连接网络");
			}
			initVaule();
			initListener();
		}
		// the kept view still sits in the wrapper the fragment manager put it in last time
		if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
		return root;
	}

	/**
	 * 显示筛选数据
	 * 
	 * @param selectdistance
	 * @param selectdistrict
	 * @param selecttype
	 * @param selectflavor
	 * @param page
	 */
	private void loadDataScreen(String selectdistance, String selectdistrict,
			String selecttype, String selectflavor, int page) {
		if (AppUtil.isNetworkConnected())
			ThreadUtil
					.execute(new GetStoreListRunnable(mhandler, selectdistance,
							selectdistrict, selecttype, selectflavor,
							MapFragment.firstlat + "", MapFragment.firstlng
									+ "", page + ""));
		else {
			refreshlistview.onRefreshComplete();
			// nor to close the loading box a filter showed; the page did not load, so the next
			// pull-up asks for it again.
			remind_dialog.cancel();
			// Rolls the counter back so that a failed pull-up for page 3 leaves it at 2.
			pullupcount = page - 1;
			AppUtil.showToast(context, "未连接网络");
		}
	}

	private void initView() {
		expandTabView = (ExpandTabView) root.findViewById(R.id.expandtab_view);
		viewLeft1 = new ViewLeft1(context);
		viewMiddle = new ViewMiddle(context);
		viewRight = new ViewRight(context);
		tv_empty_notice = (TextView) root.findViewById(R.id.tv_empty_notice);
		refreshlistview = (PullToRefreshListView) root
				.findViewById(R.id.refresh_listview);
		refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
		lv_storelf_list = refreshlistview.getRefreshableView();
		lv_storelf_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The clicked position counts one row ahead of storelist, so position 1 reads
				// element 0.
				String storeid = storelist.get(position - 1).getNid();
				Intent it = new Intent(context,StoreInfoActivity.class);
				it.putExtra("nid", storeid);
				startActivity(it);
			}
		});
	}

	private void initVaule() {
		// The insertion order fixes the tab index of each view (0, 1, 2), which getPositon relies
		// on.
		mViewArray.add(viewLeft1);
		mViewArray.add(viewMiddle);
		mViewArray.add(viewRight);
		ArrayList<String> mTextArray = new ArrayList<String>();
		// These labels are placeholders that the setTitle calls below replace with each view's
		// current show text.
		mTextArray.add("距离");
		mTextArray.add("区域");
		mTextArray.add("距离");
		expandTabView.setValue(mTextArray, mViewArray);
		expandTabView.setTitle(viewLeft1.getShowText(), 0);
		expandTabView.setTitle(viewMiddle.getShowText(), 1);
		expandTabView.setTitle(viewRight.getShowText(), 2);
	}

	private void initListener() {
		refreshlistview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					// 下拉
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						pullupcount = 1;
						loadDataScreen("", selectdistrict, selecttype, selectfavor,
								pullupcount);
					}
				
					// 上拉
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pulling up asks for the next page; the counter is only reset by a
						// pull-down, a new filter selection, or a list that has loaded nothing yet.
						if (storeadapter == null) pullupcount = 0;
						pullupcount++;
						loadDataScreen("", selectdistrict, selecttype, selectfavor,
								pullupcount);
					}
				});
		viewLeft1.setOnSelectListener(new ViewLeft1.OnSelectListener() {

			@Override
			public void getValue(String distance, String district) {
				onRefresh(viewLeft1, district);
				// The catch-all choice is stored as an empty string instead of its label.
				if(district.equals("附近")) {
					selectdistrict = "";
				} else {
					selectdistrict = district;
				}
				// dialog() must run before the load because it resets pullupcount to 1; without it
				// a filter change would request whatever page was last pulled.
				dialog();
				loadDataScreen("", selectdistrict, selecttype, selectfavor,
						pullupcount);
			}
		});
		viewMiddle.setOnSelectListener(new ViewMiddle.OnSelectListener() {

			@Override
			public void getValue(String distance, String type) {
				onRefresh(viewMiddle, type);
				if(type.equals("全部")) {
					selecttype = "";
				} else {
					selecttype = type;
				}
				dialog();
				loadDataScreen("", selectdistrict, selecttype, selectfavor,
						pullupcount);
			}
		});
		viewRight.setOnSelectListener(new ViewRight.OnSelectListener() {

			@Override
			public void getValue(String distance, String favor) {
				onRefresh(viewRight, favor);
				if(favor.equals("离我最近")) {
					selectfavor = "";
				} else {
					selectfavor = favor;
				}
				dialog();
				loadDataScreen("", selectdistrict, selecttype, selectfavor,
						pullupcount);
			}
		});
	}

	private void onRefresh(View view, String showText) {
		// Closes the open drop-down panel before updating the tab title.
		expandTabView.onPressBack();
		int position = getPositon(view);
		// getPositon returns -1 for a view not in mViewArray, and only a changed title is written
		// back.
		if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
			expandTabView.setTitle(showText, position);
		}
		Toast.makeText(getActivity(), showText, Toast.LENGTH_SHORT).show();
	}

	private int getPositon(View tView) {
		for (int i = 0; i < mViewArray.size(); i++) {
			// Matches by reference, not by equals.
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}

	public void onBackPressed() {
		if (!expandTabView.onPressBack()) {
			onDestroy();
		}
	}

	@Override
	public void onClick(View v) {

	}

	@SuppressLint("HandlerLeak")
	Handler mhandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Every reply, whatever its code, ends the pull animation and closes the loading box.
			refreshlistview.onRefreshComplete();
			remind_dialog.cancel();
			switch (msg.what) {
			// Code 200 carries the JSON array text in obj.
			case 200:
				tv_empty_notice.setVisibility(View.GONE);
				String storeliststr = (String) msg.obj;
				if (pullupcount == 1) {
					storelist.clear();
					if (!storeliststr.contentEquals(NUM)) {
						tv_empty_notice.setVisibility(View.GONE);
						refreshlistview.setVisibility(View.VISIBLE);
					} else {
						refreshlistview.setVisibility(View.GONE);
						tv_empty_notice.setVisibility(View.VISIBLE);
					}
					// Page 1 builds a fresh list and adapter instead of reusing the old ones.
					storelist = JsonUtil.Json2Lists(storeliststr,
							StoreListBean.class);
					storeadapter = new StoreAdapter(context, storelist);
					lv_storelf_list.setAdapter(storeadapter);
				} else {
					tv_empty_notice.setVisibility(View.GONE);
					refreshlistview.setVisibility(View.VISIBLE);
					storelistmore = JsonUtil.Json2Lists(storeliststr,
							StoreListBean.class);
					// An empty later page only shows a toast and leaves the rows already shown in
					// place.
					if (storelistmore.size() == 0) {
						AppUtil.showToast(getActivity(), "已经是最后一条了");
					} else {
						storelist.addAll(storelistmore);
						storeadapter.notifyDataSetChanged();
					}
				}
				break;
			// Code 10 carries a message text in obj; if page 1 fails, the counter drops to 0, so
			// the next pull-up with an adapter present asks for page 1 again.
			case 10:
				// the page asked for did not come, so the next pull-up asks it again
				pullupcount--;
				AppUtil.showToast(context, (String) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Lazily builds the loading dialog the same way onCreateView does, shows it, and restarts
	 * paging.
	 */
	private void dialog() {
		if (remind_dialog == null) {
			remind_dialog = new RemindInfoDialog(context);
			remind_dialog.setContent(R.string.remind_dialog_loading,
					R.string.remind_dialog_load_fail,
					R.string.remind_dialog_load_success);
		}
		remind_dialog.show();
		pullupcount = 1;
		storelist.clear();
		// Empties the visible rows while the filtered page loads; the adapter may still be null if
		// nothing has loaded yet.
		if (storeadapter != null) storeadapter.notifyDataSetChanged();
	}

}
