/*
 * Shows the comments for the item whose id arrives as the "nid" intent extra, and lets the user
 * post a new one. Page loads and posts run on a background thread through ThreadUtil. Each reply
 * comes back as a Message to handler on the main thread, keyed by msg.what. pullupcount is shared
 * by the pull listeners, onResume and the handler. At 1 a reply replaces the list and rebuilds the
 * adapter; above 1 it is appended. Pulling down, the refresh icon, onResume and a successful post
 * all reset it to 1 and reload page 1.
 */
package com.ralvonia.gooohi.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.adapter.JudgeAdapter;
import com.ralvonia.gooohi.bean.JudgementBean;
import com.ralvonia.gooohi.dialog.RemindInfoDialog;
import com.ralvonia.gooohi.runnable.JudgementListRunnable;
import com.ralvonia.gooohi.runnable.JudgementRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class JudgeActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageView iv_title_back,refresh;
	private EditText et_add;
	private TextView tv_title_back,tv_title_name,tv_empty_notice;
	private JudgeAdapter judgeadapter;
	private InputMethodManager showkeyboard;
	private PullToRefreshListView refreshlistview;
	private ListView lv_judge_list;
	private Button btn_send;
	private RemindInfoDialog remind_dialog = null;
	private String nid ;
	/**
	 * Page of the latest request. The handler reads it when a reply arrives to choose between
	 * replacing and appending, so it must be set before judgementData is called.
	 */
	private int pullupcount = 1;
	/**
	 * Raw reply text of an empty JSON array, compared with the unparsed reply to decide whether
	 * the empty notice is shown.
	 */
	private String NUM = "[]";
	private List<JudgementBean> judgement = new ArrayList<JudgementBean>();
	private List<JudgementBean> judgementmore =  new ArrayList<JudgementBean>();
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化界面
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.judge_activity);
		initView();
		judgementData(1);
		initListener();
	}

	private void initView() {
		
		nid = getIntent().getStringExtra("nid");
		
		//获取PullToRefreshListView
		refreshlistview = (PullToRefreshListView) this.findViewById(R.id.refresh_listview);
		// BOTH enables pulling down to reload page 1 and pulling up for the next page; both are
		// handled in initListener.
		refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
		lv_judge_list = refreshlistview.getRefreshableView();

		refresh = (ImageView) findViewById(R.id.iv_title_refresh);
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		tv_empty_notice = (TextView)findViewById(R.id.tv_empty_notice);
		btn_send= (Button) findViewById(R.id.btn_send);
		tv_title_back = (TextView) findViewById(R.id.tv_title_back);
		et_add= (EditText) findViewById(R.id.et_add);
		//获取焦点
		et_add.requestFocus();
		//设置可获取焦点
		et_add.setFocusable(true);
		//设置可触摸模式，这是必须的，如果不设置，可获取焦点，但是不可点击内
		et_add.setFocusableInTouchMode(true);
		
		
		tv_title_back.setText("返回");
		iv_title_back.setVisibility(View.VISIBLE);
		tv_title_name.setText("评价");
		refresh.setVisibility(View.GONE);
		
		//点击事件
		iv_title_back.setOnClickListener(this);
		tv_title_back.setOnClickListener(this);
		et_add.setOnClickListener(this);
		btn_send.setOnClickListener(this);
		refresh.setOnClickListener(this);
		
		showKeyBoard(et_add);				//弹出键盘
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
			
		case R.id.iv_title_refresh:
			// Calls onResume directly to reuse its reset: pullupcount goes back to 1 and page 1 is
			// requested.
			onResume();
			break;
			
		case R.id.btn_send:
			// Whitespace-only text trims to empty, so it is rejected with a toast and no request
			// is sent.
			String content = et_add.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				AppUtil.showToast(JudgeActivity.this, "添加评论不能为空");
			}else {
				ThreadUtil.execute(new JudgementRunnable(this,nid,content,handler));
			}
			break;

		default:
			break;
		}

	}
	
	/**
	 * 弹出键盘
	 */
	private void showKeyBoard(EditText v) {
		showkeyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		showkeyboard.showSoftInputFromInputMethod(v.getWindowToken(), 0);
	}
	
	/**
	 * 加载第page页评论
	 */
	private void judgementData(int page) {
		//检测网络连接
		if (AppUtil.isNetworkConnected()) {
			// The dialog is built once and reused for every later load.
			if (remind_dialog == null) {
				remind_dialog = new RemindInfoDialog(this);
				remind_dialog.setContent(R.string.remind_dialog_loading,
						R.string.remind_dialog_load_fail,
						R.string.remind_dialog_load_success);
			}
			remind_dialog.show();
		//加载网络请求
		ThreadUtil.execute(new JudgementListRunnable(this,nid,page + "","1",handler));

		}else {
			AppUtil.showToast(this, "未连接网络");
		}
	}
	
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Runs for every message, so the pull indicator stops on failure as well as on
			// success.
			refreshlistview.onRefreshComplete();
			switch (msg.what) {
			/**
			 * 加载信息成功Handler
			 */
			case 0:
				remind_dialog.cancel();
				String judgementstr = (String) msg.obj;
				// pullupcount is read when the reply arrives. After one pull-up it is 2 and the
				// page is appended; after a pull-down or onResume it is 1 and the reply replaces
				// everything.
				if (pullupcount == 1) {
					//清除原来信息
					judgement.clear();
					//空评论
					if (!judgementstr.contentEquals(NUM)) {
						tv_empty_notice.setVisibility(View.GONE);		
					}else {
						tv_empty_notice.setVisibility(View.VISIBLE);
					}
					// The parsed list replaces the field and a new adapter is built on it, so the
					// appends below reach the displayed list.
					judgement = JsonUtil.Json2Lists(judgementstr, JudgementBean.class);
					
					judgeadapter = new JudgeAdapter(JudgeActivity.this, judgement);
					lv_judge_list.setAdapter(judgeadapter);
				}else {		//加载更多
					judgementmore = JsonUtil.Json2Lists(judgementstr,JudgementBean.class);
					// An empty page adds nothing and only reports that the end was reached.
					if (judgementmore.size() == 0) {
						AppUtil.showToast(JudgeActivity.this, "已经是最后一条了");
					}else {
						// Appends to the list the adapter was built with, then notifies the
						// adapter so the rows redraw.
						judgement.addAll(judgementmore);
						judgeadapter.notifyDataSetChanged();
					}
				}
				
				break;
			
			/**
			 * 评论成功Handler
			 */
			case 1:
				//发表成功
				AppUtil.showToast(JudgeActivity.this, "发表评论成功");
				et_add.setText("");
				// Reloads page 1 through onResume so the new comment shows in the list.
				onResume();
				break;
				
			/**
			 * 评论失败Hadnler
			 */
			case 2:
				AppUtil.showToast(JudgeActivity.this, (String)msg.obj);
				break;
			/**
			 * 网络失败Handler
			 */
			case 10:
				if (remind_dialog != null) remind_dialog.cancel();
				AppUtil.showToast(JudgeActivity.this, (String)msg.obj);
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
				if (judgeadapter == null) pullupcount = 0;
				pullupcount ++;
				judgementData(pullupcount);
			}
		});
	}

	@Override
	protected void onResume() {
		// Resets paging so the reply to this request replaces the list.
		pullupcount = 1;
		judgementData(1);
		super.onResume();
	}
	
	
	
 }
