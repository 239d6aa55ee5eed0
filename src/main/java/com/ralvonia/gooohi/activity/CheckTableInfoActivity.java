/*
 * Loads one share-table entry by the "nid" Intent extra and lets the user apply to join it, cancel
 * an application, or withdraw after acceptance. onCreate binds views and, when online, shows a
 * loading dialog and calls loadData; onResume calls loadData on every return to the screen. Each
 * network action hands the shared handler to a runnable run through ThreadUtil, and the handler's
 * cases 0, 1, 2, 10, 403 and 412 update the views. Case 0 writes uid, user_logic and
 * user_logic_label, which userLogicDate and the avatar tap read afterwards; VerifyCount is a
 * countdown that relabels btn_join.
 */
package com.ralvonia.gooohi.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.bean.ShareTableInfoBean;
import com.ralvonia.gooohi.dialog.RemindInfoDialog;
import com.ralvonia.gooohi.runnable.CancelJoinRunnable;
import com.ralvonia.gooohi.runnable.ShareTableInfoRunnable;
import com.ralvonia.gooohi.runnable.ShareTableJoinRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CheckTableInfoActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Share-table id from the launching Intent's "nid" extra, null when absent; every runnable
	 * this screen starts receives it.
	 */
	private String nid;// 拼桌id
	private Button btn_join;// 申请加入
	private TextView tv_commstore_name,tv_commstore_addr,tv_commsuer_name,tv_inviting_num,
	                     tv_commstore_time,tv_title_name,tv_cannot_join,tv_table_notic_fee1,
	                     tv_table_notic_condition1, tv_table_othernotic1,tv_title_back;
	private ImageView iv_female, iv_male,iv_title_back;
	private Button btn_cancel_join; //取消加入
	private Button btn_next_early;
	private Button btn_touch_look;
	private Button btn_join_wait;
	private Button btn_not_join;
	private ImageView iv_wait;
	private ImageView iv_full;
	private ImageView iv_join;
	/**
	 * Organizer uid, written only by message 0 and compared with the signed-in user's uid when the
	 * avatar is tapped.
	 */
	private String uid;
	private ImageView commsuer_head;
	private String imageurl;
	/**
	 * Written by message 0 just before userLogicDate reads it; the int default 0 is never read,
	 * because userLogicDate runs only from that case.
	 */
	private int user_logic;
	private LinearLayout ll_comm_status;
	/**
	 * Invitee count from the "quota" Intent extra, -1 when absent; message 0 prints it, so a
	 * missing extra shows as "邀请人数：-1位".
	 */
	private int quota;
	private VerifyCount verifycount;
	private String user_logic_label;
	private RemindInfoDialog remind_dialog = null; // 提示
	private String gender;//性别
	private List<ShareTableInfoBean> sharetableinfo = new ArrayList<ShareTableInfoBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_tableinfo_activity);
		
		// initview must run first: it reads the Intent extras and builds the image options that
		// message 0 uses.
		initview();
				

		// When offline, remind_dialog stays null, so the handler checks it before cancelling it on
		// each message.
		if (AppUtil.isNetworkConnected()) {
			if (remind_dialog == null) {
				remind_dialog = new RemindInfoDialog(this);
				remind_dialog.setContent(R.string.remind_dialog_loading,
						R.string.remind_dialog_load_fail,
						R.string.remind_dialog_load_success);
			}
			remind_dialog.show();
			// onResume runs after onCreate and calls loadData again, so a first launch starts two
			// fetches, each answered by its own message 0.
			loadData();
		} else {
			// Offline, no fetch starts here, but onResume still calls loadData, and its reply
			// arrives with no dialog to cancel.
			AppUtil.showToast(this, "未连接网络");
		}
	}

	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:// 返回
			AppManager.getInstance().finishActivity(this);
			break;
		case R.id.tv_title_back:// 返回
			AppManager.getInstance().finishActivity(this);
			break;
		case R.id.commsuer_head://发起人头像
			// uid is loaded by message 0, so a tap before data arrives does nothing; a user who is
			// not signed in is sent to login.
			if (uid == null) break;
			if (!AppUtil.isLogin()) {
				AppUtil.showToast(getApplicationContext(), "请登录");
				startActivity(new Intent(this, LoginActivity.class));
				break;
			}
			String useruid = AppConfig.user.getUser().getUid();
			// The signed-in user's own card opens UserEditActivity, anyone else's opens
			// OtherUsersInfoActivity; both receive uid as the "uid" extra.
			if(uid.equals(useruid)){
			Intent it1 = new Intent(this, UserEditActivity.class);
				it1.putExtra("uid", uid);					
				startActivity(it1);
			}else {
			Intent it = new Intent(this, OtherUsersInfoActivity.class);
			it.putExtra("uid", uid);			
			startActivity(it);
			}
			break;
		case R.id.btn_join:
			if (!AppUtil.isLogin()) {
				AppUtil.showToast(getApplicationContext(), "请登录");
				Intent it = new Intent(this, LoginActivity.class);
				startActivity(it);
			} else {				
				// Sends the apply request; message 1 greys out btn_join and shows the wait icon
				// and cancel button, while 412 and 10 only toast the server text.
				join();
			}

			break;
		case R.id.btn_cancel_join:
			// Both cancel paths confirm in a dialog first; the cancel dialog also closes this
			// screen, while the not-join dialog stays open and waits for message 2.
			cancelJoinDailog();
			break;
		case R.id.btn_not_join:
			confirmNotJoinDailog();
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Cancels the loading dialog on any message, whichever request sent it; later messages
			// just cancel an already closed dialog.
			if (remind_dialog != null)
			remind_dialog.cancel();
			switch (msg.what) {
			case 0:// 成功获取拼桌信息
				String sharetablestr = (String) msg.obj;
				// Parses the JSON text carried in msg.obj; venue, user, enddate and user_logic are
				// dereferenced without checks, so the response must contain them.
				ShareTableInfoBean stib = JsonUtil.Json2T(sharetablestr, ShareTableInfoBean.class);
				tv_commstore_name.setText(stib.getVenue().getTitle());
				tv_commstore_addr.setText(stib.getVenue().getAddress());
				tv_commsuer_name.setText(stib.getUser().getUsername());							
				tv_commstore_time.setText(ShareTableTimeActivity.convert(stib.getEnddate().getValue()));
				tv_table_notic_fee1.setText(stib.getCost());
				tv_table_notic_condition1.setText(stib.getCondition());
				// user_logic and user_logic_label must be set before userLogicDate(), which reads them.
				user_logic = stib.getUser_logic().getValue();
				user_logic_label = stib.getUser_logic().getLabel();
				uid = stib.getUser().getUid();
				userLogicDate();			
				tv_table_othernotic1.setText(stib.getRemark());
				imageurl = stib.getUser().getAvatar();
				// options is assigned in initview, which onCreate runs before any fetch, so it is
				// set by the time this case runs.
				ImageLoader.getInstance().displayImage(imageurl,commsuer_head,options);					
				// quota comes from the Intent, not from the response.
				tv_inviting_num.setText("邀请人数："+quota+"位");
					gender = stib.getUser().getGender();
					// Gender "0" hides both icons, "1" shows only male, "2" only female; any other
					// value leaves both icons as they were.
					if(gender.equals("0")){
					   iv_female.setVisibility(View.GONE);
					   iv_male.setVisibility(View.GONE);
					 }else if(gender.equals("1")){
					   iv_female.setVisibility(View.GONE); 
					   iv_male.setVisibility(View.VISIBLE);
					 }else if(gender.equals("2")){
						iv_female.setVisibility(View.VISIBLE); 
						iv_male.setVisibility(View.GONE);
					 }
						
				break;
			case 10: // 数据加载失败
				AppUtil.showToast(CheckTableInfoActivity.this, (String) msg.obj);
				break;
			// Opens login without finishing this screen, so onResume reloads when the user comes
			// back.
			case 403:// 登陆时间过久，请重新登录
				AppUtil.showToast(CheckTableInfoActivity.this, "登录时间太久，请重新登录");
				startActivity(new Intent(CheckTableInfoActivity.this,
						LoginActivity.class));
				break;
			case 412:// 不能重复申请加入
				AppUtil.showToast(CheckTableInfoActivity.this, (String) msg.obj);
				break;
			case 2: // 已取消参加
				// Disabling clicks and changing the text stops a second withdrawal from being
				// sent; iv_wait is hidden but btn_not_join stays visible.
				btn_not_join.setClickable(false);
				btn_not_join.setBackgroundResource(R.drawable.btn_sharetable_shape);
				btn_not_join.setText("已取消");
				iv_wait.setVisibility(View.GONE);
				break;
			case 1://拼桌申请成功标志
				// Only the views change here; user_logic is not updated until the next message 0
				// from onResume's reload.
				btn_join.setClickable(false);
				btn_join.setBackgroundResource(R.drawable.btn_sharetable_shape);
				btn_cancel_join.setVisibility(View.VISIBLE);
				iv_wait.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		};
	};
	private DisplayImageOptions options;

	@Override
	protected void onResume() {
		super.onResume();
		
		loadData();
	}

	private void initview() {
		// Images show a stub while loading, empty_head for a null or empty URL and an error image
		// on failure; RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, so a 200×200 avatar
		// drops from 160,000 to 80,000 bytes.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_stub)
		.showImageForEmptyUri(R.drawable.empty_head)
		.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
		.cacheOnDisc(true).considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		nid = getIntent().getStringExtra("nid");// 拼桌ID
		quota = getIntent().getIntExtra("quota", -1);// 邀请人数
		ll_comm_status = (LinearLayout) findViewById(R.id.ll_comm_status);
		tv_table_notic_condition1 = (TextView) findViewById(R.id.tv_table_notic_condition1);
		tv_table_othernotic1 = (TextView) findViewById(R.id.tv_table_othernotic1);
		tv_table_notic_fee1 = (TextView)findViewById(R.id.tv_table_notic_fee1);
		tv_commstore_name = (TextView) findViewById(R.id.tv_commstore_name);
		tv_commstore_addr = (TextView) findViewById(R.id.tv_commstore_addr);
		tv_commsuer_name = (TextView) findViewById(R.id.tv_commsuer_name);
		tv_inviting_num = (TextView) findViewById(R.id.tv_inviting_num);
		tv_commstore_time = (TextView) findViewById(R.id.tv_commstore_time);
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_cannot_join = (TextView) findViewById(R.id.tv_cannot_join);
	    iv_female = (ImageView) findViewById(R.id.iv_female);
		iv_male = (ImageView) findViewById(R.id.iv_male);
		tv_title_back = (TextView) findViewById(R.id.tv_title_back);
		iv_title_back = (ImageView)findViewById(R.id.iv_title_back);
		commsuer_head = (ImageView) findViewById(R.id.commsuer_head);
		iv_wait = (ImageView) findViewById(R.id.iv_wait);
		iv_full = (ImageView) findViewById(R.id.iv_full);
		iv_join = (ImageView) findViewById(R.id.iv_join);
		btn_cancel_join = (Button) findViewById(R.id.btn_cancel_join);
		btn_next_early = (Button) findViewById(R.id.btn_next_early);
		btn_touch_look = (Button) findViewById(R.id.btn_touch_look);
		btn_join_wait = (Button) findViewById(R.id.btn_join_wait);
		btn_not_join = (Button) findViewById(R.id.btn_not_join);
		btn_join = (Button) findViewById(R.id.btn_join);	
		tv_title_name.setText("拼桌详情");
		iv_title_back.setVisibility(View.VISIBLE);
		tv_title_back.setText("返回");
		tv_title_back.setOnClickListener(this);
		iv_title_back.setOnClickListener(this);
		btn_join.setOnClickListener(this);
		btn_cancel_join.setOnClickListener(this);
		btn_not_join.setOnClickListener(this);
		commsuer_head.setOnClickListener(this);
	}
	public void loadData() {
		// Each call starts a new ShareTableInfoRunnable; overlapping loads each post message 0,
		// and whichever is handled last sets the views.
		ThreadUtil.execute(new ShareTableInfoRunnable(nid, handler));
	}
	public void cancelJoin() {
		// Sends "0" as the second argument; the not-join dialog sends "1" for the same nid.
		ThreadUtil.execute(new CancelJoinRunnable(nid, "0", this.handler));
	}
	public void join() {
		ThreadUtil.execute(new ShareTableJoinRunnable(nid, this.handler));
	}
	/**
	 * 用户状态
	 */
	private void userLogicDate() {
		// -1 means no state, and the layout defaults are kept. Values 0–3 only ever make views
		// visible or gone; 1 also hides the wait icon and cancel button a reload may have left.
		if(user_logic !=-1) {			
			if(user_logic == 0){
				// 不可参与区域
				btn_join.setVisibility(View.GONE);
				tv_cannot_join.setText(user_logic_label);
				tv_cannot_join.setVisibility(View.VISIBLE);
				
			} else if (user_logic == 1) {
				// 可申请加入
				btn_join.setVisibility(View.VISIBLE);
				iv_wait.setVisibility(View.GONE);
				btn_cancel_join.setVisibility(View.GONE);
				
			} else if(user_logic == 2){
				// 等待区域
				iv_wait.setVisibility(View.VISIBLE);              
		   		btn_join.setVisibility(View.GONE);
		   		btn_cancel_join.setVisibility(View.VISIBLE);
		     	
			}else if(user_logic == 3){
				// 拼桌成功
				iv_join.setVisibility(View.VISIBLE);
				btn_join.setVisibility(View.GONE);
				btn_not_join.setVisibility(View.VISIBLE);
				
			}
		}
	}

	/**
	 * 取消参加的提示
	 */
	private void cancelJoinDailog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);	
		builder.setTitle("取消可能造成不能及时参加是否取消:\n不能频繁操作");
		builder.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// 确认结束
						cancelJoin();
						dialog.dismiss();
						// Asks AppManager to finish this screen right after queuing the cancel
						// request, without waiting for its reply, whose message arrives after the
						// screen has been asked to close.
						AppManager.getInstance().finishActivity(CheckTableInfoActivity.class);
					}
				});

		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
	/**
	 * 不参加的提示
	 */
	private void confirmNotJoinDailog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);	
		builder.setTitle("对方已经确认参加，是否还要放鸽子");
		builder.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {					
						// Withdraws with "1" and keeps the screen open, so message 2 can mark
						// btn_not_join as cancelled.
						ThreadUtil.execute(new CancelJoinRunnable(nid, "1",CheckTableInfoActivity.this.handler));									
												
						dialog.dismiss();
					}
				});

		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * 按钮时间
	 *
	 */
	class VerifyCount extends CountDownTimer {

		public VerifyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates: 4500 ms left shows "4秒后可取消", and 999 ms shows "0秒后可取消".
			btn_join.setText(millisUntilFinished / 1000 + "秒后可取消");
		}

		@Override
		public void onFinish() {
			// When the countdown ends, btn_join gives way to the cancel button, the same pair
			// userLogicDate shows for state 2.
			btn_join.setVisibility(View.GONE);
			btn_cancel_join.setVisibility(View.VISIBLE);
			
		}
	}

	
}
