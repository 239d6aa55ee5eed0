/*
 * Fetches the venues near a position for the map on a worker thread, posting the coordinates, map
 * level, quantity, grouping flag and venue type without a session. Status 200 gives what 0 with
 * the result, and any other status gives what 10 with the error message.
 */
package com.ralvonia.gooohi.runnable;

import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class GetNearbyStoreRunnable implements Runnable {
	private Handler handler;
	private double gps_lat;
	private double gps_lon;
	private int level;// 地图等级参数
	private int quantity;// 请求的店铺数量
	private String grouptag;// 是否群组化标签
	private String type;// 场所类型

	public GetNearbyStoreRunnable(Handler handler, double gps_lat, double gps_lon, int level, int quantity,
			String grouptag, String type) {
		super();
		this.handler = handler;
		this.gps_lat = gps_lat;
		this.gps_lon = gps_lon;
		this.level = level;
		this.quantity = quantity;
		this.grouptag = grouptag;
		this.type = type;
	}

	@Override
	public void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		// String.valueOf of a double gives Java's shortest form, so 31.2 posts "31.2" and 120.0
		// posts "120.0". Ints post plainly, so a level of 15 posts "15".
		map.put("gps_lat", String.valueOf(gps_lat));
		map.put("gps_lon", String.valueOf(gps_lon));
		map.put("level", String.valueOf(level));
		map.put("quantity", String.valueOf(quantity));
		// The grouping flag goes out under the key show_group, not under its field name.
		map.put("show_group", grouptag);
		map.put("type", type);
		ResultBean nearbystoreresultbean = HttpUtil.post(AppConfig.STOREMAP_LIST2, map, "");
		Message msg = Message.obtain();
		if (nearbystoreresultbean.getStatus() == 200) {
			msg.what = 0;
			msg.obj = nearbystoreresultbean.getResult();
		} else {
			msg.what = 10;
			msg.obj = nearbystoreresultbean.getErrorMessage();
		}
		handler.sendMessage(msg);
	}

}
