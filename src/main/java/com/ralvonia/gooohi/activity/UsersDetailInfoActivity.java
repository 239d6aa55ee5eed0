/*
 * Shows another user's profile, fetched by the uid from the launching intent. onCreate binds the
 * views first and then calls loaddata. When the device is online, loaddata shows a loading dialog
 * and runs GetUserInfoRunnable with the uid and the handler. The handler closes the dialog for
 * every message. It then fills the avatar, name, area, signature and gender from a JSON reply,
 * opens the login screen on code 403, or toasts a message on code 10.
 */
package com.ralvonia.gooohi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.bean.UserCenterInfoBean;
import com.ralvonia.gooohi.dialog.RemindInfoDialog;
import com.ralvonia.gooohi.runnable.GetUserInfoRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UsersDetailInfoActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_users_center_name;
	private TextView tv_users_center_gender;
	private TextView tv_users_center_addr;
	private TextView tv_title_name;
	private RelativeLayout rl_users_more;
	private TextView tv_sign;
	private TextView tv_title_back;
	private ImageView iv_title_back;
	private ImageView iv_users_center_head;
	private Intent it;
	private RemindInfoDialog remind_dialog = null;
	private List<UserCenterInfoBean> userscenterinfo=new ArrayList<>();
	private String imageurl;
	private String uid;
	/**
	 * Field initializer, so the options exist before onCreate; placeholders cover loading, empty
	 * URI and failure, and RGB_565 halves the avatar's memory.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_users_info_activity);
		// initView must come first: it reads the uid that the request needs and binds the views
		// the handler writes to.
		initView();
		loaddata();
	}
	private void initView() {
		uid=getIntent().getStringExtra("uid");
		tv_users_center_name=(TextView)findViewById(R.id.tv_users_center_name);
		tv_users_center_gender=(TextView)findViewById(R.id.tv_users_center_gender);
		tv_users_center_addr=(TextView)findViewById(R.id.tv_users_center_addr);
		tv_title_name=(TextView)findViewById(R.id.tv_title_name);
		rl_users_more=(RelativeLayout)findViewById(R.id.rl_users_more);
		tv_sign=(TextView)findViewById(R.id.tv_sign);
		tv_title_back=(TextView)findViewById(R.id.tv_title_back);
		tv_title_back.setText("返回");
		iv_title_back=(ImageView)findViewById(R.id.iv_title_back);
		iv_users_center_head=(ImageView)findViewById(R.id.iv_users_center_head);
		tv_title_name.setText("用户信息");
		iv_title_back.setVisibility(View.VISIBLE);
		rl_users_more.setOnClickListener(this);
		iv_title_back.setOnClickListener(this);
		tv_title_back.setOnClickListener(this);
	}
	//活动点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
		case R.id.tv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;
		default:
			break;
		}
		
	}
	
	//加载网络数据
			private void loaddata() {
				// When offline, only a toast appears; no dialog is shown and no request is made,
				// so the views keep their layout text.
				if (AppUtil.isNetworkConnected()){
					// Created once and reused on later loads.
					if (remind_dialog == null){
						remind_dialog = new RemindInfoDialog(this);
						remind_dialog.setContent(R.string.remind_dialog_loading, R.string.remind_dialog_load_fail, R.string.remind_dialog_load_success);
					}
					remind_dialog.show();
					ThreadUtil.execute(new GetUserInfoRunnable(uid,handler));
				}else{
					AppUtil.showToast(this, "未连接网络");
				}
			}
			/**
			 * Built with no Looper argument while the activity is constructed, so replies are
			 * handled on the main thread, where views may be changed.
			 */
			private Handler handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					// Cancelled before the switch, so the dialog closes for every code, including
					// 403, 10 and unknown ones.
					remind_dialog.cancel();
					switch (msg.what) {
					case 1:
						userscenterinfo.clear();
						String usercenterstr=(String) msg.obj;
						// msg.obj carries a JSON string; the avatar URL goes through ImageLoader
						// with the options above.
						UserCenterInfoBean usercenterinfo=JsonUtil.Json2T(usercenterstr, UserCenterInfoBean.class);
						imageurl=usercenterinfo.getAvatar();
						ImageLoader.getInstance().displayImage(imageurl, iv_users_center_head,options);
						tv_users_center_name.setText(usercenterinfo.getUsername());
						tv_users_center_addr.setText(usercenterinfo.getArea());
						tv_sign.setText(usercenterinfo.getSignature());
						// Gender codes "0", "1" and "2" each set a fixed label; any other value
						// leaves the previous gender text in place.
						if(usercenterinfo.getGender().contentEquals("0")){
							tv_users_center_gender.setText("不告诉你");
						}else if(usercenterinfo.getGender().contentEquals("1")){
							tv_users_center_gender.setText("男");
						}else if(usercenterinfo.getGender().contentEquals("2")){
							tv_users_center_gender.setText("女");
						}
						break;
					case 403:
						// The login screen opens on top, and this screen is not finished.
						startActivity(new Intent(UsersDetailInfoActivity.this,LoginActivity.class));
						break;
					case 10:
						AppUtil.showToast(UsersDetailInfoActivity.this, (String)msg.obj);
						break;

					default:
						break;
					}
				}
				
			};
}
