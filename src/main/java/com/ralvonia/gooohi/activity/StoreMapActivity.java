/*
 * Places a store on a Baidu map from its address. onCreate initializes the map SDK and inflates
 * the layout. initView reads the "addr" and "name" extras, wires the title bar, and starts a
 * geocode request through a GeoCoder with this activity as the listener. On a result,
 * onGetGeoCodeResult clears the map, adds a marker, centres on the location, stores the
 * coordinates and calls setPoint. setPoint adds a marker at those coordinates and animates a zoom.
 * The MapView is given the resume, pause and destroy lifecycle calls.
 */
package com.ralvonia.gooohi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;

/**
 * "显示地图"界面
 */
public class StoreMapActivity extends BaseActivity implements OnGetGeoCoderResultListener, View.OnClickListener {
	/**
	 * The map view needs the activity's lifecycle forwarded to it, which onResume, onPause and
	 * onDestroy do.
	 */
	private MapView mMapView;
	private BaiduMap mBaiduMap;//百度地图
	/**
	 * Created in initView, which onDestroy relies on having run before it calls destroy.
	 */
	private GeoCoder mSearch = null;
	private String addr, name;
	/** 标题栏:返回键 **/
	private ImageView iv_title_back;
	/** title、返回tv **/
	private TextView tv_title_name, tv_title_back;
	
	// 纬度
	private double latitude;
	// 经度
	private double longitude;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//在使用SDK各组件之前初始化context信息，传入ApplicationContext
		//注意该方法要再setContentView方法之前实现
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.store_map_activity);
		initView();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	/** Frees the geocoder and the map when the screen closes. */
	@Override
	protected void onDestroy() {
		mSearch.destroy();
		mMapView.onDestroy();
		super.onDestroy();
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

	private void initView() {
		addr = getIntent().getStringExtra("addr");
		name = getIntent().getStringExtra("name");
		// title
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_back = (TextView) findViewById(R.id.tv_title_back);
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		// titlebar
		iv_title_back.setVisibility(View.VISIBLE);
		// The store name passed in from the caller becomes the screen title.
		tv_title_name.setText(name);
		tv_title_back.setText("返回");
		// titlebar:back
		tv_title_back.setOnClickListener(this);
		iv_title_back.setOnClickListener(this);
		
		mMapView = (MapView)findViewById(R.id.smapView);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		//初始化编码服务
		mSearch = GeoCoder.newInstance();
		// The listener is registered before geocode is called, so the result reaches
		// onGetGeoCodeResult. The request pairs the fixed city string 徐汇区 with the store address.
		mSearch.setOnGetGeoCodeResultListener(this); 
		//调用地理编码服务（添加地址）  
        mSearch.geocode(new GeoCodeOption().city("徐汇区").address(addr));  
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A null or failed result shows a toast and leaves the map as it was, without a marker.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();  
            return;  
        }  
        // Clearing first means a later result replaces earlier overlays instead of adding to them.
        mBaiduMap.clear();  
        mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())  
                .icon(BitmapDescriptorFactory  
                        .fromResource(R.drawable.icon_marka)));  
        // This centres the map at once without animation; setPoint then animates a zoom from
        // there.
        mBaiduMap  
                .setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));  
        //获取经度和纬度  
        latitude = result.getLocation().latitude;  
        longitude = result.getLocation().longitude;  
        //输出经纬度
        System.out.println("经度：latitude：" + latitude);
        System.out.println("纬度：longitude：" + longitude);
        
        // setPoint reads the latitude and longitude fields, so it has to run after they are
        // assigned above.
        setPoint();
	}

	/**
	 * initView only requests forward geocoding, so this callback has nothing to handle.
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		
	}

	// 设置图标
	private void setPoint() {
		LatLng point = new LatLng(latitude, longitude);
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_marka);
		// 构建MarkerOption，用于在地图上添加Marker
		OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
		// zoomBy is relative: it raises the current zoom level by 7 rather than setting an
		// absolute level.
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomBy(7f);
		mBaiduMap.animateMapStatus(mapStatusUpdate);
		mBaiduMap.addOverlay(option);
	}
}
