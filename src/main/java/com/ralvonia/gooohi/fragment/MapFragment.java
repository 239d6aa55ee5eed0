/*
 * Shows a Baidu map of nearby shops around the device and a notice bar of recent share-table
 * invitations. A LocationClient reports fixes to MyLocationListenner. Its first fix centres the
 * map, fills the static fields and makes the first shop request, and each finished pan or zoom
 * turns the zoom into an API level and cluster quantity and asks again. The runnables are handed
 * mhandler, which parses their JSON and passes shops to DuoDianLocation to draw as tappable
 * markers. onDestroy stops location and nulls mMapView, which the handler, the location listener
 * and the logo callbacks check before touching the map.
 */
package com.ralvonia.gooohi.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMapLoadedCallback;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.activity.MainTableActivity;
import com.ralvonia.gooohi.activity.MapStoreCollectionActivity;
import com.ralvonia.gooohi.activity.StoreInfoActivity;
import com.ralvonia.gooohi.bean.MapStoreBean;
import com.ralvonia.gooohi.bean.ShareTableListBean;
import com.ralvonia.gooohi.runnable.GetNearbyStoreRunnable;
import com.ralvonia.gooohi.runnable.MyLocationRunnable;
import com.ralvonia.gooohi.runnable.ShareTableListRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.ralvonia.gooohi.view.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the locate button and both notice views, and as the
 * map-loaded callback registered in initView.
 */
public class MapFragment extends Fragment implements OnClickListener,
		OnMapLoadedCallback {

	/**
	 * Id from the last tapped marker, written before either kind of page opens; being static, it
	 * outlives this fragment instance.
	 */
	public static String nid;
	private View root;
	/**
	 * Position of the first location fix only; until that fix both hold 0.0, so a share-table
	 * request made earlier sends the strings "0.0".
	 */
	public static double firstlat, firstlng;
	/**
	 * Province, city and district of the first fix, available because the location option asks for
	 * address data.
	 */
	public static String locationprov, locationcity, locationcout;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	public MyLocationListenner myListener = new MyLocationListenner();
	private LocationClient mLocClient;
	/**
	 * Scratch coordinates of the shop currently being turned into a marker in DuoDianLocation.
	 */
	private double latitude, longitude;
	/**
	 * Map centre after the last finished pan or zoom; currentlat/currentlng also take the first
	 * fix and are copied into every marker bundle as the centre a cluster list searches around.
	 */
	private double newlatitude, newlongitude;
	private double currentlat, currentlng;
	private boolean isFirstLoc = true; // 是否首次定位
	/**
	 * apimaplevel is the API level last chosen from the zoom, sent with each shop request and with
	 * a cluster tap.
	 */
	public int stype = 1, apimaplevel = 6;
	/**
	 * Integer zoom of the last finished status change; it starts at 15 to match the zoom set in
	 * initView, and a change of it clears the map at once.
	 */
	private int oldmaplevel;
	/**
	 * Cluster quantity chosen together with apimaplevel and passed along with it.
	 */
	private int quantity = 1;
	private TextView tv_map_notice;
	private String notice;
	private RelativeLayout rl_map_pz;
	private Button btn_location;
	private Context context;
	private Intent it;
	private MainTableActivity parentActivity;
	@SuppressWarnings("deprecation")
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_stub) // 加载图片时的图片
			.showImageForEmptyUri(R.drawable.ic_empty) // 没有图片资源时的默认图片
			.showImageOnFail(R.drawable.ic_error) // 加载失败时的图片
			.cacheInMemory(true) // 启用内存缓存
			.cacheOnDisc(true) // 启用外存缓存
			.considerExifParams(true) // 考虑EXIF参数
			.bitmapConfig(Bitmap.Config.RGB_565) // 图片解码格式
			.build(); // 创建DisplayImageOptions对象
	/**
	 * Both lists are rebound to whatever JsonUtil returns for each answer, so other code must not
	 * keep references expecting them to stay current.
	 */
	private List<ShareTableListBean> sharetablelist;
	private List<MapStoreBean> shoplist;

	/**
	 * Creates both lists up front so the handler's clear() calls have an object to work on before
	 * the first answer.
	 */
	public MapFragment() {
		super();
		sharetablelist = new ArrayList<ShareTableListBean>();
		shoplist = new ArrayList<MapStoreBean>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view, listeners and location client are built once per instance; later calls reuse
		// root, so initView does not start a second location client.
		if (root == null) {
			root = inflater.inflate(R.layout.map_fragment, container, false);
			context = getActivity();
			initView();
			shareTableData();
		}
		// the kept view still sits in the wrapper the fragment manager put it in last time
		if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
		return root;
	}

	/**
	 * Binds the views, sets zoom 15, starts location updates every 30 seconds in bd09ll
	 * coordinates and registers the marker, map-click and status listeners that drive shop
	 * loading.
	 */
	private void initView() {
		tv_map_notice = (TextView) root.findViewById(R.id.tv_map_notice);
		rl_map_pz = (RelativeLayout) root.findViewById(R.id.rl_map_pz);
		btn_location = (Button) root.findViewById(R.id.btn_location);
		tv_map_notice.setOnClickListener(this);
		btn_location.setOnClickListener(this);
		rl_map_pz.setOnClickListener(this);
		mMapView = (MapView) root.findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);
		mMapView.showZoomControls(false);
		mBaiduMap.setMapStatus(MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().zoom(15).build()));
		oldmaplevel = 15;
		// 定位初始化
		mLocClient = new LocationClient(context);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setIsNeedAddress(true);// 返回当前GPS定位信息所对应的地址信息
		option.setCoorType("bd09ll");// 设置坐标类型
		option.setScanSpan(30000);// 定位间隔（毫秒）
		mLocClient.setLocOption(option);
		// From here MyLocationListenner receives fixes until onDestroy stops the client.
		mLocClient.start();
		mBaiduMap.setOnMapLoadedCallback(this);
		// 去水印
		View child = mMapView.getChildAt(1);
		// Only the child at index 1 is checked, and it is hidden only when it is an ImageView or
		// ZoomControls.
		if (child != null
				&& (child instanceof ImageView || child instanceof ZoomControls)) {
			child.setVisibility(View.INVISIBLE);
		}
		// 隐藏比例尺
		mMapView.showScaleControl(false);
		// 单个标注点击事件监听
		OnMarkerClickListener markerlistener = new OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// 点击标注是在Bundle中读取信息
				Bundle mboundle = marker.getExtraInfo();
				nid = mboundle.getString("nid");
				String groupcount = mboundle.getString("groupcount");
				String grouptag = mboundle.getString("grouptag");
				// These are the map centre stored when the marker was drawn, not the marker's own
				// position.
				double centerlat = mboundle.getDouble("currentlat");
				double centerlng = mboundle.getDouble("currentlng");
				// A group count of "1" marks a single shop; any other value, such as "5", is a
				// cluster whose list opens with the current apimaplevel and quantity and an empty
				// type.
				if (groupcount.equals("1")) {
					// 单点，单独查一下id
					Intent it = new Intent(context, StoreInfoActivity.class);
					it.putExtra("nid", nid);
					startActivity(it);
				} else if (!groupcount.equals("1")) {
					// 集合跳入集合查询界面,根据地图级别跳转集合表级和数量。
					Intent it = new Intent(context,
							MapStoreCollectionActivity.class);
					it.putExtra("storelat", centerlat);
					it.putExtra("storelng", centerlng);
					it.putExtra("level", apimaplevel);
					it.putExtra("quantity", quantity);
					it.putExtra("grouptag", grouptag);
					it.putExtra("type", "");
					startActivity(it);
				}
				return true;
			}
		};
		// 点击地图其他地方的监听
		OnMapClickListener sigleclicklistener = new OnMapClickListener() {
			@Override
			public void onMapClick(LatLng point) {

			}

			@Override
			public boolean onMapPoiClick(MapPoi poi) {
				return false;
			}
		};
		// 监听地图状态变化
		OnMapStatusChangeListener statuslistener = new OnMapStatusChangeListener() {
			@Override
			public void onMapStatusChangeStart(MapStatus mapStatus) {
			}

			@Override
			public void onMapStatusChange(MapStatus status) {

			}

			@Override
			public void onMapStatusChangeFinish(MapStatus status) {
				LatLng ll = status.target;
				// 每次移动屏幕都会改变其中心点,每次移动完成时更新先前存储的中心点为 当前的经纬度
				newlatitude = ll.latitude;
				newlongitude = ll.longitude;
				currentlat = newlatitude;
				currentlng = newlongitude;
				// The float zoom is truncated, so 15.8 is handled as 15 and gives apimaplevel 6
				// with quantity 2.
				int currentlevel = (int) status.zoom;
				// 根据地图缩放级别确定接口级别和数量
				switch (currentlevel) {
				case 3:
					apimaplevel = 4;
					quantity = 3;
					break;
				case 4:
					apimaplevel = 4;
					quantity = 3;
					break;
				case 5:
					apimaplevel = 4;
					quantity = 3;
					break;
				case 6:
					apimaplevel = 4;
					quantity = 3;
					break;
				case 7:
					apimaplevel = 4;
					quantity = 3;
					break;
				case 8:
					apimaplevel = 4;
					quantity = 3;
					break;
				case 9:
					apimaplevel = 4;
					quantity = 3;
					break;
				case 10:
					apimaplevel = 4;
					quantity = 2;
					break;
				case 11:
					apimaplevel = 4;
					quantity = 1;
					break;
				case 12:
					apimaplevel = 5;
					quantity = 3;
					break;
				case 13:
					apimaplevel = 5;
					quantity = 1;
					break;
				case 14:
					apimaplevel = 6;
					quantity = 3;
					break;
				case 15:
					apimaplevel = 6;
					quantity = 2;
					break;
				case 16:
					apimaplevel = 7;
					quantity = 3;
					break;
				case 17:
					apimaplevel = 7;
					quantity = 2;
					break;
				case 18:
					apimaplevel = 8;
					quantity = 3;
					break;
				case 19:
					apimaplevel = 8;
					quantity = 2;
					break;
				case 20:
					apimaplevel = 9;
					quantity = 3;
					break;
				}
				// Below zoom 9 no shops are requested; the map is moved back to zoom 9 around the
				// same centre instead.
				if (currentlevel < 9) {
					LatLng cenpt = new LatLng(newlatitude, newlongitude);
					MapStatus mMapStatus = new MapStatus.Builder()
							.target(cenpt).zoom(9).build();
					MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
							.newMapStatus(mMapStatus);
					// 缩放级别过小时恢复到9级
					mBaiduMap.setMapStatus(mMapStatusUpdate);
				} else {
					// Both branches request shops for the new centre; only a zoom change also
					// clears the old markers now and records the new level, while a plain pan
					// keeps them until DuoDianLocation clears on the answer.
					if (currentlevel != oldmaplevel) {
						// 地图级别发生变化
						loadpositionData(mhandler, newlatitude, newlongitude,
								apimaplevel, quantity, "", "");
						oldmaplevel = currentlevel;
						// The request runs on another thread, so this clear happens before that
						// answer's markers are drawn.
						mBaiduMap.clear();
					} else {
						loadpositionData(mhandler, newlatitude, newlongitude,
								apimaplevel, quantity, "", "");
					}

				}
			}
		};
		mBaiduMap.setOnMapClickListener(sigleclicklistener);
		mBaiduMap.setOnMarkerClickListener(markerlistener);
		mBaiduMap.setOnMapStatusChangeListener(statuslistener);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_location:
			// 还归定位
			BDLocation lastLocation = mLocClient.getLastKnownLocation();
			if (lastLocation == null) {
				break;
			}
			double newlat = lastLocation.getLatitude();
			double newlng = lastLocation.getLongitude();
			// Same level and quantity the first fix uses, not the pair the zoom table gives for
			// zoom 15.
			apimaplevel = 6;
			quantity = 1;
			LatLng latlngnow = new LatLng(newlat, newlng);
			loadpositionData(mhandler, newlat, newlng, apimaplevel, quantity,
					"", "");
			// 移动到某经纬度
			MapStatus mMapStatus = new MapStatus.Builder().zoom(15)
					.target(latlngnow).build();
			MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
					.newMapStatus(mMapStatus);
			mBaiduMap.setMapStatus(mMapStatusUpdate);
			mBaiduMap.clear();
			break;
		case R.id.tv_map_notice:
			// Both notice views only forward the tap to the host, which must be a
			// MainTableActivity or the cast throws.
			parentActivity = (MainTableActivity) getActivity();
			parentActivity.touch();
			break;
		case R.id.rl_map_pz:
			parentActivity = (MainTableActivity) getActivity();
			parentActivity.touch();
			break;
		}
	}

	/** * 根据定位信息请求数据 */
	private void loadpositionData(Handler handler, double gps_lat,
			double gps_lon, int apilevel, int quantity, String grouptag,
			String type) {
		// Hands the request to ThreadUtil with the given handler for the reply; offline, only a
		// toast is shown and nothing is sent.
		if (AppUtil.isNetworkConnected()) {
			ThreadUtil.execute(new GetNearbyStoreRunnable(handler, gps_lat,
					gps_lon, apilevel, quantity, grouptag, type));
		} else {
			AppUtil.showToast(context, "未连接网络");
		}
	}

	/** * 获取拼桌列表 */
	private void shareTableData() {
		if (AppUtil.isNetworkConnected()) {
			// Coordinates travel as strings built by concatenation, e.g. 31.2 becomes "31.2".
			ThreadUtil.execute(new ShareTableListRunnable(context, firstlat
					+ "", firstlng + "", "1", mhandler));
		} else {
			AppUtil.showToast(context, "未连接网络");
		}
	}

	/** * 在地图上添加店铺标注 */
	@SuppressLint("InflateParams")
	private void DuoDianLocation() {
		// 因为已经获取服务器数据所以这里不需要再向服务器取数据
		// A new answer replaces the markers of the one before it.
		mBaiduMap.clear();
		// answer holds the list this pass draws from; mhandler rebinds shoplist on each answer, so
		// a logo finishing after a newer answer sees answer != shoplist and is dropped.
		final List<MapStoreBean> answer = shoplist;
		for (int i = 0; i < shoplist.size(); i++) {
			// 获得标注的坐标
			latitude = Double.valueOf(shoplist.get(i).getGps_lat());
			longitude = Double.valueOf(shoplist.get(i).getGps_lon());
			String markergroup = shoplist.get(i).getGroup_count();
			LatLng point = new LatLng(latitude, longitude);
			// 在给标注附加信息的地方,先准备一个Bundle把点击标注所需要的信息放在这里
			// 将标注的所需信息都添加进去备用
			final Bundle bundle = new Bundle();
			bundle.putString("nid", shoplist.get(i).getNid());
			// 将集合数量转递过去，判断是集合还是单点
			bundle.putString("groupcount", markergroup);
			bundle.putString("grouptag", shoplist.get(i).getGroup_tag());
			// Every marker of one answer carries the same centre, the one current when they were
			// drawn.
			bundle.putDouble("currentlat", currentlat);
			bundle.putDouble("currentlng", currentlng);
			// 判断是否有logo，有的话就抓下做markerimage
			if (shoplist.get(i).getLogo() != null) {
				final View markerview = getActivity().getLayoutInflater()
						.inflate(R.layout.baidupoint_marker, null);
				// 在匿名内部类中使用，所以声明为final
				final ImageView markerimage = (CircularImage) markerview
						.findViewById(R.id.iv_circulmarker);
				// 判断是否集合点，并显示默认包含信息数量
				if (!markergroup.equals("1")) {
					((RelativeLayout) markerview.findViewById(R.id.rl_clusternum))
							.setVisibility(View.VISIBLE);
					final TextView tv_includenum = (TextView) markerview
							.findViewById(R.id.tv_includenum);
					tv_includenum.setText(markergroup);
				}
				// For a logo marker, the overlay is added only in onLoadingComplete. If the image
				// fails or is cancelled, that shop gets no marker at all, nor once a newer answer
				// has replaced this one.
				ImageLoader.getInstance().displayImage(
						shoplist.get(i).getLogo(), markerimage,
						new ImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								if (answer != shoplist) {
									return;
								}
								// After onDestroy mMapView is null, so the marker is skipped.
								if (mMapView == null) {
									return;
								}
								// The logo is placed in the ImageView before the view is turned
								// into a bitmap, so the marker shows the loaded image.
								markerimage.setImageBitmap(loadedImage);
								BitmapDescriptor mbitmap = BitmapDescriptorFactory
										.fromView(markerview);
								OverlayOptions option = new MarkerOptions()
										.position(point).icon(mbitmap)
										.extraInfo(bundle);
								mBaiduMap.addOverlay(option);
							}

							@Override
							public void onLoadingCancelled(String imageUri,
									View view) {
							}
						});
			}
			// 没有logo的根据店铺类型使用默认图片
			else {
				final View noPicMarkerView = getActivity().getLayoutInflater()
						.inflate(R.layout.baidupoint_marker_nopic, null);
				ImageView iv_markerimage = (ImageView) noPicMarkerView
						.findViewById(R.id.iv_markerimage);
				// Only these three type strings pick an icon; other types keep what the no-pic
				// layout defines.
				if(shoplist.get(i).getType().equals("KTV")){
					iv_markerimage.setImageDrawable(context.getResources().getDrawable(R.drawable.marker_ktv));
				}else if(shoplist.get(i).getType().equals("西餐厅")){
					iv_markerimage.setImageDrawable(context.getResources().getDrawable(R.drawable.marker_coffee));
				}else if(shoplist.get(i).getType().equals("酒吧")){
					iv_markerimage.setImageDrawable(context.getResources().getDrawable(R.drawable.marker_bar));

				}

				if (!markergroup.equals("1")) {
					((RelativeLayout) noPicMarkerView.findViewById(R.id.rl_clusternum))
							.setVisibility(View.VISIBLE);
					TextView tv_includenum = (TextView) noPicMarkerView
							.findViewById(R.id.tv_includenum);
					tv_includenum.setText(markergroup);
				}
				// Logo-less markers are added right away, so they appear before any logo marker of
				// the same answer.
				BitmapDescriptor mbitmap = BitmapDescriptorFactory
						.fromView(noPicMarkerView);
				OverlayOptions option = new MarkerOptions().position(point)
						.icon(mbitmap).extraInfo(bundle);
				mBaiduMap.addOverlay(option);
			}
		}
	}

	/** 百度地图定位 ***/
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Fixes arriving after onDestroy are ignored because mMapView is null by then.
			if (location == null || mMapView == null)
				return;
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {
				apimaplevel = 6;
				quantity = 1;
				// The first fix makes the first shop request, at level 6 with quantity 1.
				loadpositionData(mhandler, location.getLatitude(),
						location.getLongitude(), apimaplevel, quantity, "", "");
				isFirstLoc = false;
				// 确保初始化的拿到当地经纬度。
				currentlat = location.getLatitude();
				currentlng = location.getLongitude();
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				// Only the target changes, so the map moves to the fix and keeps its zoom.
				mBaiduMap.animateMapStatus(u);
				firstlat = location.getLatitude();
				firstlng = location.getLongitude();
				// 保存定位所在的省、市、区
				locationprov = location.getProvince();
				locationcity = location.getCity();
				locationcout = location.getDistrict();
			}

			// 每次定位都用首次定位的经纬度执行MyLocationRunnable
			if (AppUtil.isLogin())
				ThreadUtil.execute(new MyLocationRunnable(context, firstlat + "",
						firstlng + "", mhandler));

		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * 数据加载处理
	 */
	@SuppressLint("HandlerLeak")
	Handler mhandler = new Handler() {
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// 到店数据成功
				// an answer that comes after onDestroy finds no map and no activity to draw with
				if (mMapView == null)
					break;
				shoplist.clear();
				String shopliststr = (String) msg.obj;
				// shoplist is rebound to the list Json2Lists returns, which is what makes
				// DuoDianLocation's reference check see older answers as stale.
				shoplist = JsonUtil.Json2Lists(shopliststr, MapStoreBean.class);
				DuoDianLocation();
				break;
			case 200:
				// 拼桌数据成功
				sharetablelist.clear();
				String sharetableliststr = (String) msg.obj;
				sharetablelist = JsonUtil.Json2Lists(sharetableliststr,
						ShareTableListBean.class);
				// An empty list hides the notice bar; otherwise it shows a count line followed by
				// the numbered venue titles.
				if (sharetablelist.size() == 0) {
					rl_map_pz.setVisibility(View.GONE);
				} else {
					rl_map_pz.setVisibility(View.VISIBLE);
					notice = "最近发起的" + sharetablelist.size() + "个拼桌！快来看看吧！";
					StringBuilder noticeText = new StringBuilder();
					//循环将string取出添加到了textview上
					noticeText.append(notice);
					for(int i = 0;i<sharetablelist.size();i++){
						// i+1 is summed as numbers before joining the string, so venues A and B
						// give "1: A.  2: B.  " after the count line.
						noticeText.append(i+1 + ": "+sharetablelist.get(i).getVenue().getTitle() + ".  ");
					}
					tv_map_notice.setText(noticeText);
				}
				break;
			case 3:
				AppUtil.showToast(context, "获取数据失败，请重试");
				break;
			case 10:
				// 显示服务器返回的消息
				AppUtil.showToast(context, (String) msg.obj);
				break;
			}
		}

	};
	/**
	 * 页面恢复时的生命周期调用.
	 */
	@Override
	public void onResume() {
		// The share-table notice is refreshed on every resume, which includes right after the
		// first onCreateView.
		mMapView.onResume();
		shareTableData();
		super.onResume();
	}

	/**
	 * 跳入其他页面或进入后台时生命周期调用.
	 */
	@Override
	public void onPause() {
		// Passes the pause on to the MapView, as the map needs.
		mMapView.onPause();
		super.onPause();
	}

	/**
	 * 销毁时停止定位，关闭定位图层并销毁地图。
	 */
	@Override
	public void onDestroy() {
		// 退出时销毁定位
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		// The client is stopped and the location layer turned off before the map is destroyed;
		// nulling mMapView then lets the handler, the listener and image callbacks see that the
		// map is gone.
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}

	/**
	 * Required by the map-loaded callback; nothing happens when the map finishes loading.
	 */
	@Override
	public void onMapLoaded() {

	}

	/**
	 * 将Base64字符串解码为Bitmap，失败时返回null
	 */
	public static Bitmap convertStringToIcon(String encoded) {
		// Returns null when any exception is thrown, such as on invalid Base64, and also when
		// BitmapFactory cannot decode the bytes.
		Bitmap bitmap = null;
		try {
			byte[] bitmapArray;
			bitmapArray = Base64.decode(encoded, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
					bitmapArray.length);
		} catch (Exception e) {

		}
		return bitmap;

	}

}
