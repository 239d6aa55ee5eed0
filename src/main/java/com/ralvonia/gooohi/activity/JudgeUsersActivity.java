/*
 * Lists the evaluations for the user whose id arrives as the "uid" intent extra, loading them a
 * page at a time on a background thread through ThreadUtil. Results return to handler on the main
 * thread. pullupcount is shared by the pull listeners, onResume and the handler. At 1 a reply
 * replaces the list and rebuilds the adapter; above 1 it is appended. The bottom button opens
 * MyJudgementActivity for the same uid.
 */
package com.ralvonia.gooohi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.adapter.JudgeUsersAdapter;
import com.ralvonia.gooohi.bean.JudgeUsersBean;
import com.ralvonia.gooohi.dialog.RemindInfoDialog;
import com.ralvonia.gooohi.runnable.JudgeUsersListRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class JudgeUsersActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageView iv_title_back,refresh;
	private EditText et_add;
	private TextView tv_title_back,tv_title_name;
	private JudgeUsersAdapter judgeuseradapter;
	private PullToRefreshListView refreshlistview;
	private ListView lv_judge_list;
	private Button btn_send, btn_button;
	private RemindInfoDialog remind_dialog = null;
	private String uid;
	/**
	 * Page of the latest request. The handler reads it on reply to choose between replacing and
	 * appending, so it is set before each judgementData call.
	 */
	private int pullupcount = 1;
	private List<JudgeUsersBean> judgeusers = new ArrayList<JudgeUsersBean>();
	private List<JudgeUsersBean> judgeusersmore =  new ArrayList<JudgeUsersBean>();
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化界面
		setContentView(R.layout.judgeuser_activity);
		initView();
		judgementData(1);
		initListener();
	}

	private void initView() {
		
		uid = getIntent().getStringExtra("uid");
		//获取PullToRefreshListView
		refreshlistview = (PullToRefreshListView) this.findViewById(R.id.refresh_listview);
		// BOTH enables pulling down to reload page 1 and pulling up for the next page, wired in
		// initListener.
		refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
		lv_judge_list = refreshlistview.getRefreshableView();

		refresh = (ImageView) findViewById(R.id.iv_title_refresh);
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		btn_button= (Button) findViewById(R.id.btn_button);
		tv_title_back = (TextView) findViewById(R.id.tv_title_back);

		
		tv_title_back.setText("返回");
		tv_title_name.setText("评价");
		iv_title_back.setVisibility(View.VISIBLE);
		refresh.setVisibility(View.VISIBLE);
		//点击事件
		iv_title_back.setOnClickListener(this);
		tv_title_back.setOnClickListener(this);
		refresh.setOnClickListener(this);
		btn_button.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_button:
			// Passes the same uid on under the same extra key.
			Intent it = new Intent(this, MyJudgementActivity.class);
			it.putExtra("uid", uid);
			startActivity(it);
			break;
		case R.id.iv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;
		case R.id.tv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;
			
		case R.id.iv_title_refresh:
			// Goes through onResume to reset paging and request page 1.
			onResume();
			break;
		default:
			break;
		}

	}
	
	/**
	 * 加载第page页评价
	 */
	private void judgementData(int page) {
		//检测网络连接
		if (AppUtil.isNetworkConnected()) {
			// The dialog is built once on the first connected load and reused afterwards.
			if (remind_dialog == null) {
				remind_dialog = new RemindInfoDialog(this);
				remind_dialog.setContent(R.string.remind_dialog_loading,
						R.string.remind_dialog_load_fail,
						R.string.remind_dialog_load_success);
			}
			remind_dialog.show();
		//加载网络请求
		ThreadUtil.execute(new JudgeUsersListRunnable(this,uid,page + "","1",handler));

		}else {
			AppUtil.showToast(this, "未连接网络");
		}
	}
	
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Runs for every message so the pull indicator always stops.
			refreshlistview.onRefreshComplete();
			switch (msg.what) {
			/**
			 * 加载信息成功Handler
			 */
			case 0:
				remind_dialog.cancel();
				String judgeuserstr = (String) msg.obj;
				// pullupcount is read when the reply arrives. After one pull-up it is 2 and the
				// page is appended; after a pull-down it is 1 and the list is replaced.
				if (pullupcount == 1) {
					//清除原来信息
					judgeusers.clear();
					// The parsed list replaces the field and the new adapter wraps it, so the
					// appends below reach the displayed list.
					judgeusers = JsonUtil.Json2Lists(judgeuserstr, JudgeUsersBean.class);
					
					judgeuseradapter = new JudgeUsersAdapter(JudgeUsersActivity.this, judgeusers);
					lv_judge_list.setAdapter(judgeuseradapter);
				}else {		//加载更多
					judgeusersmore = JsonUtil.Json2Lists(judgeuserstr,JudgeUsersBean.class);
					// An empty page adds nothing and only reports that the end was reached.
					if (judgeusersmore.size() == 0) {
						AppUtil.showToast(JudgeUsersActivity.this, "已经是最后一条了");
					}else {
						judgeusers.addAll(judgeusersmore);
						// Appends to the adapter's list, then notifies the adapter to redraw.
						judgeuseradapter.notifyDataSetChanged();
					}
				}
				
				break;
			
			/**
			 * 评论成功Handler
			 */
			case 1:
				//发表成功
				AppUtil.showToast(JudgeUsersActivity.this, "发表评论成功");
				et_add.setText("");
				onResume();
				break;
				
			/**
			 * 评论失败Hadnler
			 */
			case 2:
				AppUtil.showToast(JudgeUsersActivity.this, (String)msg.obj);
				break;
			/**
			 * 网络失败Handler
			 */
			case 10:
				// Cancels the loading dialog only if one was created.
				if (remind_dialog != null) remind_dialog.cancel();
				AppUtil.showToast(JudgeUsersActivity.this, (String)msg.obj);
			default:
				break;
			}
		};
	};


	//初始化事件监听器
	private void initListener() {
		//下拉刷新
		refreshlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pullupcount = 1;
				judgementData(pullupcount);
				
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Incremented before the request, so after two pull-ups page 3 is requested; until a
				// first page has loaded (offline at the start) the pull-up loads page 1.
				if (judgeuseradapter == null) pullupcount = 0;
				pullupcount ++;
				judgementData(pullupcount);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to this screen reloads page 1, replacing the list.
		pullupcount = 1;
		judgementData(1);
	} 
 }
