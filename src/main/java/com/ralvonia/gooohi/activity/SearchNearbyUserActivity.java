/*
 * Lists users near a location in a pull-to-refresh list that pages in both directions. Each load
 * runs NearByUserRunnable on a worker thread with a page number and coordinates, and the reply
 * returns through handler. Page 1 replaces the list and builds a new adapter; later pages are
 * appended to it. The shared pullupcount ties this together: the refresh listeners set it before
 * calling loadData, and the handler reads it on reply to choose between replace and append.
 * Tapping a row opens that user's profile.
 */
package com.ralvonia.gooohi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.adapter.SearchNearbyUserAdapter;
import com.ralvonia.gooohi.bean.NearByUserBean;
import com.ralvonia.gooohi.dialog.RemindInfoDialog;
import com.ralvonia.gooohi.fragment.MapFragment;
import com.ralvonia.gooohi.runnable.NearByUserRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SearchNearbyUserActivity extends BaseActivity implements View.OnClickListener{
	
	private ListView lv_nearbyuser_item;//附近的人列表
	private PullToRefreshListView refreshlistview;
	private TextView tv_title_name;
	private TextView tv_title_back;
	private ImageView iv_title_back;//标题栏返回
	private ImageView iv_title_center_sure;//标题栏确定
	
	private SearchNearbyUserAdapter searchnearbyuseradapter;
	/**
	 * Backing list of the adapter. It is replaced on page 1 and extended in place on later pages,
	 * so the current adapter shows appended rows after notifyDataSetChanged.
	 */
	private List<NearByUserBean> nearuserlist = new ArrayList<NearByUserBean>();
	/**
	 * Holds only the most recent extra page until it is merged.
	 */
	private List<NearByUserBean> nearuserlistmore = new ArrayList<NearByUserBean>();
	// 请求进度条
	private RemindInfoDialog remind_dialog = null;
	/**
	 * Page number of the last request; 1 means the next reply replaces the list.
	 */
	private int pullupcount=1;// 记录列表上拉次数
	public static List<String> inviteuidlist=new ArrayList<String>();
	private String sstnid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchnearby_user_activity);
		initview();
		if (remind_dialog == null)
		{
			remind_dialog = new RemindInfoDialog(this);
			remind_dialog.setContent(R.string.remind_dialog_loading, R.string.remind_dialog_load_fail, R.string.remind_dialog_load_success);
		}
		
		// Only this first load shows the dialog. Later refreshes rely on the list's own indicator,
		// though the handler cancels the dialog on every reply.
		if(AppUtil.isNetworkConnected())
		{
			remind_dialog.show();
			loadData(1);
		}
		else
		{
			AppUtil.showToast(this, "未连接网络");
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back://标题栏返回
			AppManager.getInstance().finishActivity(this);
			break;
		case R.id.tv_title_back://标题栏返回
			AppManager.getInstance().finishActivity(this);
			break;
		
		default:
			break;
		}
	}
	
	 //初始化界面
	 private void initview(){
		sstnid=getIntent().getStringExtra("sstnid");
		tv_title_name=(TextView) findViewById(R.id.tv_title_name);//标题名称
		iv_title_back=(ImageView) findViewById(R.id.iv_title_back);//标题栏返回
		tv_title_back=(TextView) findViewById(R.id.tv_title_back);//返回文字
		tv_title_back.setText("返回");
		tv_title_name.setText("附近的人");
		iv_title_back.setVisibility(View.VISIBLE);
	
		//设置响应
		iv_title_back.setOnClickListener(this);
		tv_title_back.setOnClickListener(this);
		
		refreshlistview=(PullToRefreshListView) findViewById(R.id.refresh_listview);
		// The inner ListView that gets the adapter and the item listener.
		lv_nearbyuser_item=refreshlistview.getRefreshableView();
		//设置监听
		refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
		refreshlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Resetting to 1 makes the handler replace the list instead of appending.
				pullupcount=1;
				loadData(pullupcount);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Incremented before the request, so an empty page still moves the counter forward
				// (a failed one steps it back); until a first page has loaded it loads page 1.
				if (searchnearbyuseradapter == null) pullupcount = 0;
				pullupcount+=1;
				loadData(pullupcount);
			}
		});
		lv_nearbyuser_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions are offset by one from the list index: tapping the first user gives
				// position 1, which reads nearuserlist index 0.
				String usersname=nearuserlist.get(position-1).getUser().getUsername();
				String uid=nearuserlist.get(position-1).getUser().getUid();
				Intent it=new Intent(SearchNearbyUserActivity.this, OtherUsersInfoActivity.class);
				it.putExtra("uid", uid);
				it.putExtra("usersname", usersname);
				startActivity(it);
			}
		});
	}
	 
	 //接收发送过来的消息
			private Handler handler = new Handler()
			{
				public void handleMessage(android.os.Message msg) 
				{
					// 取消刷新中的效果
					refreshlistview.onRefreshComplete();
					remind_dialog.cancel();
					switch (msg.what) 
					{
					case 0://附近的人数据
						// Reads the field at reply time, so it reflects the latest pull, not the
						// request that produced this reply.
						if(pullupcount==1){
							nearuserlist.clear();
							String nearbyuserstr = (String)msg.obj;							
							nearuserlist = JsonUtil.Json2Lists(nearbyuserstr, NearByUserBean.class);
							// Each page-1 load binds a new adapter to the freshly parsed list.
							searchnearbyuseradapter = new SearchNearbyUserAdapter(SearchNearbyUserActivity.this, nearuserlist);
							lv_nearbyuser_item.setAdapter(searchnearbyuseradapter);
						}else{
							String nearbyusermorestr = (String)msg.obj;							
							nearuserlistmore = JsonUtil.Json2Lists(nearbyusermorestr, NearByUserBean.class);
							 //判断后台传过来的值是否为空
			                if (nearuserlistmore.size()==0)
			                {
			                	AppUtil.showToast(SearchNearbyUserActivity.this, "已经是最后一条了");
			                }else{
			                	nearuserlist.addAll(nearuserlistmore);
			    			    searchnearbyuseradapter.notifyDataSetChanged();
			                }
						}
						
						break;
					case 10:
						// Never drops below 1, so a failed first page is retried as page 1.
						if (pullupcount > 1) pullupcount--;
						AppUtil.showToast(SearchNearbyUserActivity.this, (String)msg.obj);
						break;
					case 403://身份校验
		                // Opens the login screen with no message and leaves this screen on the
		                // stack.
		                startActivity(new Intent(SearchNearbyUserActivity.this,LoginActivity.class));
		                break;
					default:
						break;
					}
				};
			};
	//加载数据
					private void loadData(int pullupcount)
					{
						//判断网络
						if (AppUtil.isNetworkConnected()) 
						{
							// The page number and the static MapFragment coordinates are passed as
							// strings, e.g. page 2 becomes "2".
							ThreadUtil.execute(new NearByUserRunnable(handler, "", pullupcount+"", MapFragment.firstlat+"",MapFragment.firstlng+""));
						}
						else{
							// No request means no handler reply, so the pull indicator has to be
							// ended here.
							refreshlistview.onRefreshComplete();
							AppUtil.showToast(SearchNearbyUserActivity.this, "未连接网络");
						}	
					}
}
