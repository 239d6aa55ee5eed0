/*
 * Sends a store search for one page of results, with the search text and GPS coordinates, from a
 * background thread, and reports the outcome to a Handler. run builds the form map and calls
 * HttpUtil.post. It then sends exactly one Message: what 200 with the result on status 200, or
 * what 10 with the error message for any other status.
 */
package com.ralvonia.gooohi.runnable;

import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class SearchStoreRunnable implements Runnable {
    private String page;
    private String input;
    private String gps_lat;
    private String gps_lon;
    private Handler handler;

    public SearchStoreRunnable(String page, String input, String gps_lat, String gps_lon,  Handler handler){
        this.page = page;
        this.input = input;
        this.gps_lat = gps_lat;
        this.gps_lon = gps_lon;
        this.handler = handler;
    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();

        map.put("page",page);
        map.put("input",input);
        map.put("gps_lat",gps_lat);
        map.put("gps_lon",gps_lon);

        // The session argument is an empty string, so this never reads AppConfig.user and can run
        // while no one is signed in.
        ResultBean searchstoreresultbean = HttpUtil.post(AppConfig.STOREFAST_SEARCH,map,"");
        Message msg = Message.obtain();

        if(searchstoreresultbean.getStatus() == 200) {
            msg.what = 200;
            msg.obj = searchstoreresultbean.getResult();
        }else{
            msg.what = 10;
            msg.obj = searchstoreresultbean.getErrorMessage();
        }
        handler.sendMessage(msg);
    }


}
