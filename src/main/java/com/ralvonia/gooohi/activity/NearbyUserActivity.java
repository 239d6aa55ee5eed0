/*
 * Shows a paged list of users near the point stored in MapFragment.firstlat and firstlng, and
 * invites the chosen ones to the table given by the "sstnid" extra. A pull down reloads page 1,
 * and a pull up asks for the next page. One handler receives every result: page 1 replaces the
 * list and adapter, later pages are appended, and a failed page is asked for again. Confirm sends
 * the shared static inviteuidlist, and on success this screen and ReleaseSTableActivity close and
 * InvitingManageActivity opens.
 */
package com.ralvonia.gooohi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.adapter.NearbyUserAdapter;
import com.ralvonia.gooohi.bean.NearByUserBean;
import com.ralvonia.gooohi.dialog.RemindInfoDialog;
import com.ralvonia.gooohi.fragment.MapFragment;
import com.ralvonia.gooohi.runnable.InviteNearByUserRunnable;
import com.ralvonia.gooohi.runnable.NearByUserRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class NearbyUserActivity extends BaseActivity implements View.OnClickListener{
	private TextView tv_title_name,tv_register,tv_title_back;
	private ImageView iv_title_back,iv_title_center_sure;
	private ListView lv_nearbyuser_item;
	private PullToRefreshListView refreshlistview;
	private NearbyUserAdapter nearbyuseradapter;
	private String sstnid;
	private List<NearByUserBean> nearuserlist=new ArrayList<NearByUserBean>();
	private List<NearByUserBean> nearuserlistmore=new ArrayList<NearByUserBean>();
	private RemindInfoDialog remind_dialog = null;
	/**
	 * Static, so it outlives this instance and is visible from other classes; initview clears it,
	 * so each opening of the screen starts with no invitees.
	 */
	public static List<String> inviteuidlist=new ArrayList<String>();
	/**
	 * The page most recently requested; the handler compares it with 1 to choose between replacing
	 * and appending.
	 */
	private int pullupcount=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearby_user_activity);
		initview();
		if (remind_dialog == null) {
			remind_dialog =new RemindInfoDialog(this);
			remind_dialog.setContent(R.string.remind_dialog_loading, R.string.remind_dialog_load_fail, R.string.remind_dialog_load_success);
		}
		// When offline at start nothing is requested and the dialog is not shown; the list stays
		// empty until a pull.
		if (AppUtil.isNetworkConnected()) {
			remind_dialog.show();
			loadData(1);
		}else {
			AppUtil.showToast(this, "未连接网络");
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;
		case R.id.tv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;
		case R.id.tv_register:
			// Confirm does nothing beyond a toast while no user id is in the shared list.
			if (inviteuidlist.isEmpty()) {
				AppUtil.showToast(this, "还没有任何用户");
				break;
			}else {
				ThreadUtil.execute(new InviteNearByUserRunnable(this, sstnid, inviteuidlist, handler));
			}
			break;
		default:
			break;
		}
	}
	private void initview() {
		inviteuidlist.clear();
		sstnid=getIntent().getStringExtra("sstnid");
		tv_title_name=(TextView) findViewById(R.id.tv_title_name);
		iv_title_back=(ImageView) findViewById(R.id.iv_title_back);
		tv_register=(TextView) findViewById(R.id.tv_register);
		tv_title_back=(TextView) findViewById(R.id.tv_title_back);
		tv_title_name.setText("邀请附近的人");
		iv_title_back.setVisibility(View.VISIBLE);
		tv_register.setText("确认");
		tv_title_back.setText("返回");
		iv_title_back.setOnClickListener(this);
		tv_title_back.setOnClickListener(this);
		tv_register.setOnClickListener(this);
		
		refreshlistview=(PullToRefreshListView) findViewById(R.id.refresh_listview);
		lv_nearbyuser_item=refreshlistview.getRefreshableView();
		// BOTH turns on pull down and pull up, which drive the two callbacks below.
		refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
		refreshlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                  @Override
                  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                	   // Resetting to 1 makes the handler treat the reply as a fresh first page.
                	   pullupcount=1;
                	   loadData(pullupcount);
                  }
                  //loadmore
                  @Override
                  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                	    // until a first page has loaded (offline at the start) the pull-up loads page 1
                	    if (nearbyuseradapter == null) pullupcount = 0;
                	    // For example, after page 1 has loaded the counter goes to 2 and that
                	    // reply is appended; with no adapter yet the counter goes from 0 to 1, so
                	    // the reply builds the list.
                	    pullupcount++;
                  		loadData(pullupcount);
                  }
        });
	}
	private void loadData(int page) {
		if (AppUtil.isNetworkConnected()) {
			// Page and coordinates are sent as strings, and the coordinates are read from
			// MapFragment when the call is made.
			ThreadUtil.execute(new NearByUserRunnable(handler,"",page+"",MapFragment.firstlat+"",MapFragment.firstlng+""));
		}else {
			// Ends the pull animation here, because no reply will reach the handler to do it.
			refreshlistview.onRefreshComplete();
			AppUtil.showToast(this, "未连接网络");
		}
	}
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Each reply, success or failure, stops the pull animation and closes the loading
			// dialog before the case is handled.
			refreshlistview.onRefreshComplete();
        	remind_dialog.cancel();
			switch (msg.what) {
			case 0:
				if (pullupcount==1) {
					nearuserlist.clear();
					String str = (String) msg.obj;
					// The parsed list replaces the field and gets a new adapter, so the clear
					// above only empties the list the old adapter held.
					nearuserlist=JsonUtil.Json2Lists(str, NearByUserBean.class);
			    	nearbyuseradapter=new NearbyUserAdapter(NearbyUserActivity.this, nearuserlist);
			    	lv_nearbyuser_item.setAdapter(nearbyuseradapter);
				}else {
					String str = (String) msg.obj;
					nearuserlistmore=JsonUtil.Json2Lists(str, NearByUserBean.class);
					// An empty later page only shows a toast ("已经是最后一条了", already the last), and
					// the list stays as it was.
					if (nearuserlistmore.size()==0) {
						AppUtil.showToast(NearbyUserActivity.this, "已经是最后一条了");
					}else {
						// For example, a page of 5 on top of 20 rows gives 25 rows in the same
						// list object the adapter holds.
						nearuserlist.addAll(nearuserlistmore);
						nearbyuseradapter.notifyDataSetChanged();
						nearbyuseradapter.initSelected();
					}
			  }
				break;
			case 1:
				AppUtil.showToast(NearbyUserActivity.this, "邀请用户成功");
				AppManager.getInstance().finishActivity(NearbyUserActivity.this);
				// Closes this screen and the release screen, then opens the management screen with
				// sstnid under the key "nid".
				AppManager.getInstance().finishActivity(ReleaseSTableActivity.class);
				Intent it=new Intent(NearbyUserActivity.this, InvitingManageActivity.class);
				it.putExtra("nid", sstnid);
				startActivity(it);
				break;
			case 10:
				// a failed page is asked for again by the next pull-up
				if (pullupcount > 1) pullupcount--;
				String tip2 = (String) msg.obj;
				AppUtil.showToast(NearbyUserActivity.this, tip2);
				break;
			case 403:
				// 未登陆
				startActivity(new Intent(NearbyUserActivity.this,LoginActivity.class));
				break;

			default:
				break;
			}
		}
	};
	
}
