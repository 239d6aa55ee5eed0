/*
 * Shows one store's details. onCreate builds image-loading options, inflates the layout, and calls
 * initView, which reads the "nid" extra and wires every clickable row. loadData then shows a
 * loading dialog and runs GetStoreInfoRunnable for that id when the network is up. Results come
 * back through the handler on the main thread: code 1 carries JSON that fills the text views,
 * picture, phone rows and branch count, and code 10 carries a message shown as a toast. onClick
 * builds intents from the shown name and address, the loaded image URL, nid and the branch count.
 * These open the gallery, the map, the dialer, the branch list, or the share-table screen behind a
 * login check.
 */
package com.ralvonia.gooohi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.bean.StoreInfoBean;
import com.ralvonia.gooohi.dialog.RemindInfoDialog;
import com.ralvonia.gooohi.runnable.GetStoreInfoRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.ralvonia.gooohi.view.ImageCycleView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * "商家信息"界面
 */
public class StoreInfoActivity extends BaseActivity implements View.OnClickListener {

	/**店铺名，店铺地址，主打，店铺电话，店铺营业时间，停车场地，订座**/
	private TextView tv_store_name, tv_store_addr, tvbtn_share_table,
						tv_store_pplace,tv_store_pcar, tv_store_opentime, tv_store_boffice,
						tv_title_name, tv_title_back, tv_store_phone,	tv_store_phone2,//电话
						tv_store_envss,tv_store_envhj,tv_store_envfw;//环境：设施；环境；服务
	/** 标题栏:返回键 **/
	private ImageView iv_title_back;
	/** ImageView:查看商家详细地址 **/
	private ImageView iv_store_mapaddr;
	/** ImageView:查看商家分店 **/
	private ImageView iv_store_branch;
	/** 商家图片 **/
	private ImageView view_store_info;

	/** RelativeLayout: 条目布局 **/
	private RelativeLayout rl_store_detailaddr, rl_branch;
	/**
	 * Its click dials whatever text tv_store_phone holds at that moment, so it depends on the
	 * handler having filled that view.
	 */
	private RelativeLayout rl_store_phonedetail;
	/** 分享一桌 **/
	private RelativeLayout rl_share_table;

	/**
	 * Shared by the navigation cases in onClick; each case assigns a new intent before
	 * startActivity.
	 */
	private Intent it;
	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener;

	/** 图片路徑 **/
	private ArrayList<String> mImageUrl = null;// 图片内容
	/**
	 * Created lazily in loadData and shown before the runnable starts, so it already exists when
	 * the handler cancels it on an incoming message.
	 */
	private RemindInfoDialog remind_dialog = null;// 提醒Dialog
	private String name, addr;
	private String nid, imageurl;
	public int stype = 1;

	/**
	 * Stays 0 until a code 1 result arrives, and onClick treats 0 as "no branches". Tapping the
	 * branch controls before loading finishes therefore shows the no-branch toast.
	 */
	private int branch_store;
	/**
	 * Built in onCreate before loadData, so the options are ready when the handler passes them to
	 * ImageLoader.
	 */
	DisplayImageOptions options;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message, whether a result or an error, closes the loading dialog first.
			remind_dialog.cancel();
			switch (msg.what) {
			case 1:
				String storeinfostr = (String) msg.obj;
				// The reads below need service_info to hold at least three entries, in the order
				// opening time, parking, place. They also need non-null credit and telephone
				// values.
				StoreInfoBean sib = JsonUtil.Json2T(storeinfostr,
						StoreInfoBean.class);
				// title
				tv_store_name.setText(sib.getTitle());
				// addr
				tv_store_addr.setText(sib.getAddress());
				// tel
				tv_store_phone.setText(sib.getTelephone().toString());
				// opentime
				tv_store_opentime.setText(sib.getService_info().get(0));
				// pcar
				tv_store_pcar.setText(sib.getService_info().get(1));
				// pplace
				tv_store_pplace.setText(sib.getService_info().get(2));
				// envss(设施)
				tv_store_envss.setText("设施:"+sib.getCredit().getFacilities());
				// envhj(环境)
				tv_store_envhj.setText("环境:"+sib.getCredit().getEnvironment());
				// envfw(服务)
				tv_store_envfw.setText("服务:"+sib.getCredit().getService());
				// 商家图片
				imageurl = sib.getList_img();
				// Under these options ImageLoader shows ic_stub while loading, ic_empty for an
				// empty URL and ic_error on failure. imageurl is also kept for the gallery click.
				ImageLoader.getInstance().displayImage(imageurl, view_store_info, options);
				
				// This replaces the whole-list text set above. With one number only the first row
				// is filled. With two or more, the first two fill both rows, so [a, b, c] shows a
				// and b. An empty list shows "无", which the dial click checks for.
				if (sib.getTelephone().size() == 1) {
					tv_store_phone.setText(sib.getTelephone().get(
							0));
				} else if (sib.getTelephone().size() != 0) {
					tv_store_phone.setText(sib.getTelephone()
							.get(0));
					tv_store_phone2.setText(sib.getTelephone()
							.get(1));
				} else {
					tv_store_phone.setText("无");
				}
				// 商家分店数
				branch_store = sib.getBranch_shop_count();
				// With no branches the branch row is hidden.
				if(branch_store == 0){
					rl_branch.setVisibility(View.GONE);
				}
				break;
			case 10:
				AppUtil.showToast(StoreInfoActivity.this, (String) msg.obj);
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 图片
		options = new DisplayImageOptions.Builder()
			   .showImageOnLoading(R.drawable.ic_stub) // resource or drawable
				.showImageForEmptyUri(R.drawable.ic_empty) // resource or
															// drawable
				.showImageOnFail(R.drawable.ic_error) // resource or drawable
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		setContentView(R.layout.store_info_activity);
		initView();
		loadData();

	}

	@Override
	public void onClick(View v) {
		// Read from the views on every click, so before the data arrives they hold whatever the
		// layout provides.
		name = tv_store_name.getText().toString().trim();
		addr = tv_store_addr.getText().toString().trim();
		switch (v.getId()) {
		// titlebar:back
		case R.id.iv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;
		case R.id.tv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;
		// The gallery receives the image URL rather than a bitmap; imageurl is null until a code 1
		// result has been handled.
		case R.id.view_store_info:
			it = new Intent(this, NowGalleryActivity.class);
			it.putExtra("urlstring",imageurl);
			startActivity(it);
			// Build.VERSION.SDK is parsed from a string; the zoom-in transition is requested only
			// at level 5 or above.
			if (Integer.valueOf(Build.VERSION.SDK) >= 5) {
				// 0: no exit animation; this screen stays behind the zooming picture.
				this.overridePendingTransition(R.anim.activityzoomin, 0);
			}			
			break;
		// 详细地址:店铺详细地址
		case R.id.rl_store_detailaddr:
			it = new Intent(this, StoreMapActivity.class);
			it.putExtra("addr", addr);
			it.putExtra("name", name);
			startActivity(it);
			break;
		case R.id.iv_store_mapaddr:
			it = new Intent(this, StoreMapActivity.class);
			it.putExtra("addr", addr);
			it.putExtra("name", name);
			startActivity(it);
			break;
		// 店铺电话
		case R.id.rl_store_phonedetail:
			// "无" is the placeholder the handler sets when there are no numbers. ACTION_DIAL only
			// opens the dialer with the number filled in and does not place the call.
			String phoneNumber = tv_store_phone.getText().toString().trim();
			if(!phoneNumber.equals("无")){
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ phoneNumber));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			}
			break;
		// The icon and the row share this case.
		case R.id.iv_store_branch:
		case R.id.rl_branch:
			if(branch_store == 0){
				AppUtil.showToast(this, "没有其他家分店");
			}else{
				it = new Intent(this, StoreBranchActivity.class);
				it.putExtra("nid", nid);
				startActivity(it);
			}			
			break;
		case R.id.rl_share_table:
			//判断是否已经登录
			if(!AppUtil.isLogin()){
				AppUtil.showToast(getApplicationContext(), "请登录");
				// This local intent shadows the field of the same name inside this branch.
				Intent it = new Intent(StoreInfoActivity.this, LoginActivity.class);
				startActivity(it);
			}else{
				// The share-table screen needs the same name, address and nid that identify the
				// store here.
				it = new Intent(this,StartSTableActivity.class);
				it.putExtra("addr", addr);
				it.putExtra("name", name);
				it.putExtra("nid", nid);
				startActivity(it);
			}
			break;
		// Same login-gated flow as the share-table row, for the text button.
		case R.id.tvbtn_share_table:
			//判断是否已经登录
			if(!AppUtil.isLogin()){
				AppUtil.showToast(getApplicationContext(), "请登录");
				Intent it = new Intent(StoreInfoActivity.this, LoginActivity.class);
				startActivity(it);
			}else{
				it = new Intent(this,StartSTableActivity.class);
				it.putExtra("addr", addr);
				it.putExtra("name", name);
				it.putExtra("nid", nid);
				startActivity(it);
			}		
			break;
		}
	}

	public void initView() {
		// Must be read here because onCreate calls loadData right after initView, and the request
		// uses nid.
		nid = getIntent().getStringExtra("nid");
		view_store_info = (ImageView) findViewById(R.id.view_store_info);

		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_store_mapaddr = (ImageView) findViewById(R.id.iv_store_mapaddr);
		iv_store_branch = (ImageView) findViewById(R.id.iv_store_branch);
		// title
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_back = (TextView) findViewById(R.id.tv_title_back);
		// 商家信息布局
		tv_store_name = (TextView) findViewById(R.id.tv_store_name);
		tv_store_addr = (TextView) findViewById(R.id.tv_store_addr);
		tvbtn_share_table = (TextView) findViewById(R.id.tvbtn_share_table);
		tv_store_pplace = (TextView) findViewById(R.id.tv_store_pplace);
		tv_store_pcar = (TextView) findViewById(R.id.tv_store_pcar);
		tv_store_opentime = (TextView) findViewById(R.id.tv_store_opentime);
		tv_store_envss = (TextView) findViewById(R.id.tv_store_envss);
		tv_store_envhj = (TextView) findViewById(R.id.tv_store_envhj);
		tv_store_envfw = (TextView) findViewById(R.id.tv_store_envfw);
		tv_store_phone = (TextView) findViewById(R.id.tv_store_phone);
		tv_store_phone2 = (TextView) findViewById(R.id.tv_store_phone2);
		tv_store_boffice = (TextView) findViewById(R.id.tv_store_boffice);
		
		rl_share_table = (RelativeLayout) findViewById(R.id.rl_share_table);
		rl_store_detailaddr = (RelativeLayout) findViewById(R.id.rl_store_detailaddr);
		rl_store_phonedetail = (RelativeLayout) findViewById(R.id.rl_store_phonedetail);
		rl_branch = (RelativeLayout) findViewById(R.id.rl_branch);

		// titlebar
		tv_title_back.setText("返回");
		tv_title_name.setText("商家详情");
		iv_title_back.setVisibility(View.VISIBLE);

		// 条目的点击事件
		rl_store_phonedetail.setOnClickListener(this);
		rl_share_table.setOnClickListener(this);
		rl_branch.setOnClickListener(this);
		// titlebar:back
		iv_title_back.setOnClickListener(this);
		tv_title_back.setOnClickListener(this);
		// 商家地址
		iv_store_mapaddr.setOnClickListener(this);
		rl_store_detailaddr.setOnClickListener(this);
		// 分店
		iv_store_branch.setOnClickListener(this);
		// 分享一桌
		tvbtn_share_table.setOnClickListener(this);
		// 图片
		view_store_info.setOnClickListener(this);

		// 设置图片点击事件
		mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

			@Override
			public void onImageClick(int position, View imageView) {
				// 此处设置了在ListView中ImageCycleView条目的Toast显示的效果
				Toast.makeText(StoreInfoActivity.this.getApplication(),
						mImageUrl.get(position) + position, Toast.LENGTH_LONG)
						.show();
			}

		};
	}

	private void loadData() {
		// Without a network no dialog is shown and no request is made, so the screen keeps its
		// layout defaults.
		if (AppUtil.isNetworkConnected()) {
			// Built once and reused on later loads, with text resources for the loading, failure
			// and success states.
			if (remind_dialog == null) {
				remind_dialog = new RemindInfoDialog(this);
				remind_dialog.setContent(R.string.remind_dialog_loading,
						R.string.remind_dialog_load_fail,
						R.string.remind_dialog_load_success);
			}
			remind_dialog.show();
			GetStoreInfoRunnable getstroeinforunnable = new GetStoreInfoRunnable(
					handler, nid);
			ThreadUtil.execute(getstroeinforunnable);
		} else {
			AppUtil.showToast(this, "未连接网络");
		}
	}

}
