/*
 * Sends the user's current GPS latitude and longitude under their session and reports the reply to
 * handler. Status 200 gives what 0 with the result, and 403 gives what 403 without obj. Any other
 * status gives what 1 with the error message.
 */
package com.ralvonia.gooohi.runnable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class UserLocationRunnable implements Runnable {

    private Context context;
    private String gps_lat;
    private String gps_lon;
    /**
     * The constructor always overwrites this null initializer with the handler it is given.
     */
    private Handler handler = null;

    public UserLocationRunnable(Context context, String gps_lat, String gps_lon,Handler handler){
        this.context = context;
        this.gps_lat = gps_lat;
        this.gps_lon = gps_lon;
        this.handler = handler;
    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("gps_lat",gps_lat);
        map.put("gps_lon",gps_lon);
        // AppConfig.user must be non-null here, because its session is read directly.
        ResultBean locationresultbean = HttpUtil.post(AppConfig.USER_LOCATION,map, AppConfig.user.getDSESSION());
        Message msg = Message.obtain();

        if(locationresultbean.getStatus() == 200) {
            msg.what = 0;
            msg.obj = locationresultbean.getResult();
        }else if(locationresultbean.getStatus() == 403){
            msg.what = 403;
        }else{//不成功
            msg.what = 1;
            msg.obj = locationresultbean.getErrorMessage();
        }
        //發送訊息給主程式(UI Thread)
        handler.sendMessage(msg);
    }
}
