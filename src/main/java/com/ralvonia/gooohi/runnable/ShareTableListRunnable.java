/*
 * Loads one page of the share table list without a session and posts the outcome to handler. run
 * sends page and a fixed max_id as form values. Status 200 becomes what 200 with the result, and
 * any other status becomes what 10 with the error message.
 */
package com.ralvonia.gooohi.runnable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class ShareTableListRunnable implements Runnable {
    private Context context;
    private String gps_lat;
    private String gps_lon;
    private String page;
    private Handler handler;

    public ShareTableListRunnable(Context context,String gps_lat,String gps_lon,String page,Handler handler){
        this.context = context;
        this.gps_lat = gps_lat;
        this.gps_lon = gps_lon;
        this.page = page;
        this.handler = handler;
    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();

        map.put("page",page);
        // max_id is the constant "10", so every request passes the same value whatever page is
        // asked for.
        map.put("max_id","10");

        ResultBean sharetableresultbean = HttpUtil.post(AppConfig.SHARETABLE_LIST,map,"");
        Message msg = Message.obtain();
        if(sharetableresultbean.getStatus() == 200) {
            msg.what = 200;
            msg.obj = sharetableresultbean.getResult();
        }else{
            msg.what = 10;
            msg.obj = sharetableresultbean.getErrorMessage();
        }
        handler.sendMessage(msg);
    }
}
