/*
 * Fetches one page from NEARBY_USER for the given coordinates with the current session. It sends
 * what 0 with the result on status 200, or what 10 with the error message on any other status.
 * Unlike most of the other runnables, this one takes the Handler as its first constructor
 * argument.
 */
package com.ralvonia.gooohi.runnable;

import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class NearByUserRunnable implements Runnable {


    private String nid;
    private String page;
    private String gps_lat;
    private String gps_lon;
    private Handler handler;

    public NearByUserRunnable(Handler handler, String nid, String page, String gps_lat,String gps_lon) {

        this.handler = handler;
        this.nid = nid;
        this.page = page;
        this.gps_lat = gps_lat;
        this.gps_lon = gps_lon;
    }


    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        // Each request sends the page together with this instance's coordinates, so fetching
        // another page for a new position needs a new instance.
        map.put("page", page);

        map.put("gps_lat", gps_lat);
        map.put("gps_lon", gps_lon);
        ResultBean nearbyresultbean = HttpUtil.post(AppConfig.NEARBY_USER, map, AppConfig.user.getDSESSION());
        Message msg = Message.obtain();
        if (nearbyresultbean.getStatus() == 200) {
            msg.what = 0;
            msg.obj = nearbyresultbean.getResult();
        } else {
            msg.what = 10;
            msg.obj = nearbyresultbean.getErrorMessage();
        }
        handler.sendMessage(msg);
    }



}
