/*
 * Shows a grid of stores loaded for the location and filters passed in the starting Intent, and
 * opens StoreInfoActivity with the tapped store's nid. onCreate reads the extras and binds views,
 * attaches the item listener, then hands a GetNearbyStoreRunnable to ThreadUtil. The runnable
 * reports back through handler, where a what 0 message carries a JSON string that replaces
 * collectionlist and the grid's adapter. Both title back controls finish the activity through
 * AppManager.
 */
package com.ralvonia.gooohi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.adapter.StoreCollectionAdapter;
import com.ralvonia.gooohi.bean.StoreCollectionBean;
import com.ralvonia.gooohi.runnable.GetNearbyStoreRunnable;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class MapStoreCollectionActivity extends BaseActivity implements View.OnClickListener{

	private ImageView iv_title_back;
	
	private TextView tv_title_back;
	
	private TextView tv_title_name;
	
	private GridView gv_mapstorellist;
	
	private StoreCollectionAdapter collectionadapter;
	
	/**
	 * Replaced wholesale on each load. Item clicks index into it, so it must remain the list the
	 * current adapter was built from.
	 */
	private List<StoreCollectionBean> collectionlist = new ArrayList<StoreCollectionBean>();
	
	private double gps_lat, gps_lon;
	
	private int level, quantity;
	
	private String grouptag, type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapstore_activity);
		
		initView();
		
		setListener();
		
		loadData();
	}
	
	private void setListener() {
		gv_mapstorellist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final Intent it = new Intent(getApplicationContext(), StoreInfoActivity.class);
				// The position matches collectionlist because handleMessage builds the adapter
				// from that same list.
				it.putExtra("nid", collectionlist.get(position).getNid());
				startActivity(it);
			}
		});
	}

	private void loadData() {
		// Reads the fields set in initView, which is why onCreate calls initView before this.
		ThreadUtil.execute(new GetNearbyStoreRunnable(handler, gps_lat, gps_lon, level, quantity, grouptag, type));
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				final String storestr = (String)msg.obj;
				// Messages with any other what value are ignored, leaving the grid unchanged.
				collectionlist = JsonUtil.Json2Lists(storestr, StoreCollectionBean.class);
				collectionadapter = new StoreCollectionAdapter(collectionlist, MapStoreCollectionActivity.this);
				gv_mapstorellist.setAdapter(collectionadapter);
				break;
			default:
				break;
			}
		};
	};
	
	private void initView() {
		// Missing extras fall back to coordinates of 0.0, level 6 and quantity 1; grouptag and
		// type become null.
		gps_lat = getIntent().getDoubleExtra("storelat", 0.0);
		gps_lon = getIntent().getDoubleExtra("storelng", 0.0);
		level = getIntent().getIntExtra("level", 6);
		quantity = getIntent().getIntExtra("quantity", 1);
		grouptag = getIntent().getStringExtra("grouptag");
		type = getIntent().getStringExtra("type");
		
		tv_title_name = (TextView)findViewById(R.id.tv_title_name);
		tv_title_name.setText("商家集合");
		
		iv_title_back = (ImageView)findViewById(R.id.iv_title_back);
		iv_title_back.setVisibility(View.VISIBLE);
		iv_title_back.setOnClickListener(this);
		
		tv_title_back = (TextView)findViewById(R.id.tv_title_back);
		tv_title_back.setVisibility(View.VISIBLE);
		tv_title_back.setText("返回");
		tv_title_back.setOnClickListener(this);
		
		gv_mapstorellist = (GridView)findViewById(R.id.gv_mapstorellist);
		
		// A transparent selector removes the grid's default press highlight.
		gv_mapstorellist.setSelector(new ColorDrawable(Color.TRANSPARENT)); 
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
		default:
			break;
		}
	}

}
