/*
 * Shows the confirmation screen after a shared-table invitation is published. The store, time,
 * headcount, cost and conditions come from the launching Intent and are written to the views at
 * once. The poster's avatar, name and gender icon arrive later from a background user-info
 * request. onCreate runs initview, setview2 and loadDate in that order: setview2 writes to views
 * that initview looks up, and loadDate's request replies to the handler, which fills the remaining
 * views on the main thread.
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
import com.ralvonia.gooohi.util.SPUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.ralvonia.gooohi.view.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ReleaseSTableActivity extends BaseActivity implements View.OnClickListener{

	private CircularImage commsuer_head;//头像
	private TextView tv_title_name;//标题
	private ImageView iv_title_back;//返回
	private TextView tv_title_back;
	private TextView tv_commstore_name;//商户名
	private TextView tv_commstore_addr;//商户地址
	private TextView tv_commstore_time;//商户时间
	private TextView tv_inviting_num;//邀请人数
	private TextView tv_commsuer_name;//昵称
	private ImageView iv_female;//性别
	private ImageView iv_male;//性别
	private TextView tv_notic_fee1;//人均消费
	private TextView tv_notic_condition1;//吃饭宣言
	private TextView tv_othernotic1;//其他要求
	private RelativeLayout rl_inviting_nearby;//附近的人
	
	/**
	 * Reused by every navigation in onClick; it holds whichever Intent was started last.
	 */
	private Intent it;
	private String invitetimestr;//邀请时间
	private String gender;//性别
	private String othercondition;//其他要求
	private String condition1;//吃饭宣言
	private String cost;//平均消费
	private String limit_num;//邀请人数
	private String room;
	private String name;//商户名
	private String addr;//商户地址
	/**
	 * Read from the launching Intent and passed on unchanged as the "sstnid" extra when the
	 * nearby-user row is tapped.
	 */
	private String sstnid;
	/**
	 * Current user's id from SPUtil; loadDate requests this user's info.
	 */
	private String uid;
	private String strs;
	private String imageurl;
	//提示对话框
		private RemindInfoDialog remind_dialog = null;//显示数据获取进度条
		
		//请求数据结果
		private List<UserCenterInfoBean> usercenterinfo = new ArrayList<UserCenterInfoBean>();
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.release_table_activity);
			initview();//控件初始化
			setview2();//主界面信息填充
			loadDate();
		}
	
	@Override
	public void onClick(View v) {
		// Both back controls close the screen through AppManager's finishActivity rather than
		// calling finish directly.
		switch (v.getId()) {
		case R.id.iv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;
		case R.id.tv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;
		case R.id.commsuer_head:
			it=new Intent(this,UserEditActivity.class);
			startActivity(it);
			break;
		case R.id.rl_inviting_nearby:
			it=new Intent(this,NearbyUserActivity.class);
			it.putExtra("sstnid", sstnid);
			startActivity(it);
			break;
			

		default:
			break;
		}
	}

	// 控件初始化
	private void initview() {
		uid = SPUtil.getUserid(getApplicationContext());
		// The extra keys ("other_condition", "storeaddr", "storename") differ from the field
		// names, so the launcher must use exactly these keys. A missing key yields null.
		invitetimestr=getIntent().getStringExtra("invitetimestr");
		othercondition=getIntent().getStringExtra("other_condition");
		condition1=getIntent().getStringExtra("condition1");
		cost=getIntent().getStringExtra("cost");
		limit_num=getIntent().getStringExtra("limit_num");
		room=getIntent().getStringExtra("room");
		addr=getIntent().getStringExtra("storeaddr");
		name=getIntent().getStringExtra("storename");
		sstnid=getIntent().getStringExtra("sstnid");
		commsuer_head=(CircularImage) findViewById(R.id.commsuer_head);
		tv_title_name=(TextView) findViewById(R.id.tv_title_name);
		iv_title_back=(ImageView) findViewById(R.id.iv_title_back);
		tv_commstore_name=(TextView) findViewById(R.id.tv_commstore_name);
		tv_commstore_addr=(TextView) findViewById(R.id.tv_commstore_addr);
		tv_commstore_time=(TextView) findViewById(R.id.tv_commstore_time);
		tv_inviting_num=(TextView) findViewById(R.id.tv_inviting_num);
		tv_commsuer_name=(TextView) findViewById(R.id.tv_commsuer_name);
		tv_notic_fee1=(TextView) findViewById(R.id.tv_notic_fee1);
        tv_notic_condition1=(TextView) findViewById(R.id.tv_notic_condition1);
        tv_othernotic1=(TextView) findViewById(R.id.tv_othernotic1);
        iv_female=(ImageView) findViewById(R.id.iv_female);
        iv_male=(ImageView) findViewById(R.id.iv_male);
        tv_title_back = (TextView)findViewById(R.id.tv_title_back);
        rl_inviting_nearby=(RelativeLayout) findViewById(R.id.rl_inviting_nearby);
        
		// The title bar texts are fixed strings here, not resources.
		tv_title_back.setText("返回");
		tv_title_name.setText("发布成功");
        iv_title_back.setVisibility(View.VISIBLE);
        iv_title_back.setOnClickListener(this);
        tv_title_back.setOnClickListener(this);
        commsuer_head.setOnClickListener(this);
        rl_inviting_nearby.setOnClickListener(this);
        
	}
    private void setview2(){
    	tv_commstore_name.setText(name);
    	tv_commstore_addr.setText(addr);
    	// The raw time string from the Intent is turned into display text by
    	// ShareTableTimeActivity.convert.
    	tv_commstore_time.setText(ShareTableTimeActivity.convert(invitetimestr));
    	// Values are joined into the text as they come, e.g. limit_num "3" shows "邀请 3位" and cost
    	// "50" shows "50元／人"; a null value is printed as "null".
    	tv_inviting_num.setText("邀请 "+limit_num+"位");
        tv_notic_fee1.setText(cost+"元／人");
		tv_notic_condition1.setText(condition1);
		tv_othernotic1.setText(othercondition);
    }
    
  //头像显示参数
  		DisplayImageOptions options = new DisplayImageOptions.Builder()
  	    .showImageOnLoading(R.drawable.ic_stub)
  	    .showImageForEmptyUri(R.drawable.empty_head)
  	    .showImageOnFail(R.drawable.ic_error)
  	    .cacheInMemory(true)
  	    .cacheOnDisc(true)
  	    .considerExifParams(true)
  	    .bitmapConfig(Bitmap.Config.RGB_565)
  	    .build();
  		
  	//接收发送过来的消息
  		private Handler handler = new Handler()
  		{
  			// The handler was built without a Looper during field initialisation on the main
  			// thread, so this method runs there and can touch the views directly.
  			public void handleMessage(android.os.Message msg) 
  			{
  				// The dialog is always created and shown before the request starts, so every reply
  				// closes it whatever its code.
  				remind_dialog.cancel();
  				switch (msg.what) 
  				{
  				// Code 1 carries the user-info JSON in msg.obj. It is parsed into a single
  				// UserCenterInfoBean, whose avatar URL and username fill the header.
  				case 1:
  					usercenterinfo.clear();
  					//解析用户信息
  					String usercenterstr = (String)msg.obj;							
  					UserCenterInfoBean usercenterinfo = JsonUtil.Json2T(usercenterstr, UserCenterInfoBean.class);
  					imageurl = usercenterinfo.getAvatar();
  					// Loads asynchronously with options: ic_stub while loading, empty_head for an
  					// empty URL, ic_error on failure, cached in memory and on disk.
  					ImageLoader.getInstance().displayImage(imageurl, commsuer_head, options);
  					tv_commsuer_name.setText(usercenterinfo.getUsername());
  					// Gender is read from local preferences, not from the fetched bean. "0" hides
  					// both icons, "1" shows male, "2" shows female. Any other value leaves the
  					// icons as the layout set them.
  					gender = SPUtil.getGender(ReleaseSTableActivity.this);
  					if (gender.equals("0")) {
  						iv_female.setVisibility(View.GONE);
  						iv_male.setVisibility(View.GONE);
  					} else if (gender.equals("1")) {
  						iv_female.setVisibility(View.GONE);
  						iv_male.setVisibility(View.VISIBLE);
  					} else if (gender.equals("2")) {
  						iv_female.setVisibility(View.VISIBLE);
  						iv_male.setVisibility(View.GONE);
  					}
  					
  					break;
  				
  				// Code 10 carries a ready error text in msg.obj, shown as is.
  				case 10:
  					AppUtil.showToast(ReleaseSTableActivity.this, (String)msg.obj);
  					break;
  				// Opens LoginActivity without finishing this screen, so it stays on the back
  				// stack.
  				case 403://身份校验
  					AppUtil.showToast(ReleaseSTableActivity.this, "登录时间过长，请重新登录！");
  	                startActivity(new Intent(ReleaseSTableActivity.this,LoginActivity.class));
  	                break;
  				default:
  					break;
  				}
  			};
  		};
  	//加载数据
  		private void loadDate()
  		{
  			//判断网络
  			if (AppUtil.isNetworkConnected()) 
  			{
  				// Built once and reused on later calls.
  				if(remind_dialog==null){
  					remind_dialog = new RemindInfoDialog(this);
  				  	remind_dialog.setContent(R.string.remind_dialog_loading, R.string.remind_dialog_load_fail, R.string.remind_dialog_load_success);
  				}
  				remind_dialog.show();
  				// The runnable runs off the main thread and reports back only through handler.
  				ThreadUtil.execute(new GetUserInfoRunnable(uid, handler));//用户中心
  			}
  			else{
  				// Without a network no dialog is shown and no request starts, so the avatar and
  				// name stay empty.
  				AppUtil.showToast(ReleaseSTableActivity.this, "未连接网络");
  			}
  		}
  	
}
