/*
 * Loads one page of the NOW_TIME list under the current session and posts to a Handler. Status 200
 * gives what 0 with the result, status 403 gives what 403 with null obj, and any other status
 * gives what 10 with the error message.
 */
package com.ralvonia.gooohi.runnable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class NowRunnable implements Runnable {

    private String venue_id;
    private Context context;
    private String page;
    private String max_id;
    private Handler handler;

    public NowRunnable(Context context, String venue_id, String page, String max_id, Handler handler) {

        this.context = context;
        this.venue_id = venue_id;
        this.page = page;
        this.max_id = max_id;
        this.handler = handler;
    }


    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        // page goes through as the String given, so the caller tracks which page comes next.
        map.put("page", page);
        ResultBean nowresultbean = HttpUtil.post(AppConfig.NOW_TIME, map, AppConfig.user.getDSESSION());
        Message msg = Message.obtain();
        if (nowresultbean.getStatus()==200) {
            msg.what = 0;
            msg.obj = nowresultbean.getResult();
        } else if (nowresultbean.getStatus()==403){
            // No obj is set, so the handler must act on the 403 code alone.
            msg.what = 403;
        }else {

            msg.what = 10;
            msg.obj = nowresultbean.getErrorMessage();
        }
        handler.sendMessage(msg);
    }

}
