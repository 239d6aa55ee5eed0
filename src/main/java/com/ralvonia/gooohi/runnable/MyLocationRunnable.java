/*
 * Sends latitude and longitude strings to MY_LOCATION under the current session and notifies a
 * Handler. Status 200 gives what 4 with the result, and any other status gives what 10 with the
 * error message, 403 included.
 */
package com.ralvonia.gooohi.runnable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class MyLocationRunnable implements Runnable {




    private Context context;
    /**
     * Coordinates stay Strings from constructor to request, and nothing here parses or
     * range-checks them, so any formatting is the caller's job.
     */
    private String gps_lat;
    private String gps_lon;
    private Handler handler;

    public MyLocationRunnable(Context context, String gps_lat, String gps_lon, Handler handler) {

        this.context = context;
        this.gps_lat = gps_lat;
        this.gps_lon = gps_lon;
        this.handler = handler;

    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("gps_lat", gps_lat);
        map.put("gps_lon", gps_lon);
        ResultBean mylocationresultbean = HttpUtil.post(AppConfig.MY_LOCATION, map,AppConfig.user.getDSESSION());
        Message msg = Message.obtain();
        if(mylocationresultbean.getStatus()==200){
            msg.what = 4;
            msg.obj = mylocationresultbean.getResult();
        }else {

            msg.what = 10;
            msg.obj = mylocationresultbean.getErrorMessage();
        }


        // A handler shared with other runnables can tell this reply apart by its success code 4.
        handler.sendMessage(msg);
    }


}
