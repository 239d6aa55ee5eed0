/*
 * Fetches one page of the venue list on a worker thread, filtered by the values given to the
 * constructor, and hands the reply to a handler. No request is made until run is called.
 */
package com.ralvonia.gooohi.runnable;

import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class GetStoreListRunnable implements Runnable {
    private Handler handler;
    /**
     * Every value is held as text and posted unchanged, so page 2 must be passed as "2".
     */
    private String city, district, type, area, gps_lat, gps_lon, page;

    /**
     * All parameters after the handler are Strings, so swapping two of them, such as gps_lat and
     * gps_lon, still compiles but sends the wrong values.
     */
    public GetStoreListRunnable(Handler handler, String city, String district, String type, String area, String gps_lat,
                                String gps_lon, String page) {
        super();
        this.handler = handler;
        this.city = city;
        this.district = district;
        this.type = type;
        this.area = area;
        this.gps_lat = gps_lat;
        this.gps_lon = gps_lon;
        this.page = page;
    }

    /**
     * District, type, the ordering (area), the GPS values and page are posted; no session is sent. Status
     * 200 gives what 200 with the result. Any other status gives what 10 with the error message.
     */
    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("district", district);
        map.put("type", type);
        map.put("area", area);
        map.put("gps_lat", gps_lat);
        map.put("gps_lon", gps_lon);
        map.put("page", page);
        ResultBean storelistresultbean = HttpUtil.post(AppConfig.VENUE_LIST, map, "");
        // Message.obtain takes a pooled message, and sendMessage delivers it on the handler's
        // thread, so the caller updates views there.
        Message msg = Message.obtain();
        if (storelistresultbean.getStatus() == 200) {
            msg.what = 200;
            msg.obj = storelistresultbean.getResult();
        } else {
            msg.what = 10;
            msg.obj = storelistresultbean.getErrorMessage();
        }
        handler.sendMessage(msg);
    }
}
