/*
 * Shows a store's list of branches. onCreate inflates the layout, initView reads the "nid" extra
 * and wires the title bar, and loadData hands that id to GetStoreBranchRunnable, run through
 * ThreadUtil. The runnable reports back through the handler field on the main thread. A code 200
 * message carries a JSON string that is parsed into beans and bound to the ListView, and code 10
 * carries a text shown as a toast. Both back controls close the screen through AppManager.
 */
package com.ralvonia.gooohi.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.adapter.StoreBranchAdapter;
import com.ralvonia.gooohi.bean.StoreBranchBean;
import com.ralvonia.gooohi.runnable.GetStoreBranchRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * "分店信息"界面
 */
public class StoreBranchActivity extends  BaseActivity implements View.OnClickListener {
	
	/**
	 * Set in onCreate before loadData starts the request, so the handler always has a context when
	 * it builds the adapter.
	 */
	private Context context;
	//分店信息list
	private List<StoreBranchBean> storebranch = new ArrayList<StoreBranchBean>();
	/**
	 * Read from the intent in initView, so initView has to run before loadData or the runnable
	 * gets a null id.
	 */
	private String nid;
	/** ListView **/
	private ListView lv_store_brach_list;
	/** 分店信息数据适配器 **/
	private StoreBranchAdapter mStoreBranchAdapter;
	/** 标题栏:返回键 **/
	private ImageView iv_title_back;
	/** title、返回tv **/
	private TextView tv_title_name, tv_title_back;
	/**
	 * Created while the activity is constructed on the main thread, so its messages are handled on
	 * that thread and may update views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 200:
				storebranch.clear();
				String storebranchstr = (String)msg.obj;
				// The field is replaced by the parsed list, so the clear() above only empties the
				// old list object; a new adapter is set on every result instead of refreshing the
				// previous one.
				storebranch = JsonUtil.Json2Lists(storebranchstr, StoreBranchBean.class);
				mStoreBranchAdapter = new StoreBranchAdapter(context,storebranch);
				lv_store_brach_list.setAdapter(mStoreBranchAdapter);
				break;
			case 10:
				AppUtil.showToast(StoreBranchActivity.this, (String)msg.obj);
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_branch_activity);
		context = this;		
		initView();
		loadData();
	}


	private void loadData() {
		GetStoreBranchRunnable getstorebranch = new GetStoreBranchRunnable(nid, handler);
		ThreadUtil.execute(getstorebranch);	
	}

	private void initView() {
		nid = getIntent().getStringExtra("nid");
		//ListView
		lv_store_brach_list = (ListView) findViewById(R.id.lv_store_brach_list);
		// title
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		tv_title_back = (TextView) findViewById(R.id.tv_title_back);
		
		tv_title_name.setText("所有分店");
		tv_title_back.setText("返回");
		iv_title_back.setVisibility(View.VISIBLE);
		
		iv_title_back.setOnClickListener(this);
		tv_title_back.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// titlebar:back
		case R.id.iv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;
		case R.id.tv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;
		}
	}
}
