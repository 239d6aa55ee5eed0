/*
 * Fetches one page of records for the given uid from NOW_TIME under the signed-in session and
 * reports to handler. The request carries uid and page as form values. Status 200 gives what 0
 * with the result, 403 gives what 403 with no obj, and any other status gives what 10 with the
 * error message.
 */
package com.ralvonia.gooohi.runnable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class UsersNowFindRunnable implements Runnable {
    private Context context;
    private String venue_id;
    private String uid;
    private String page;
    private String max_id;
    private Handler handler;

    public UsersNowFindRunnable(Context context,String venue_id,String uid, String page, String max_id, Handler handler){
        this.context = context;

        this.venue_id = venue_id;
        this.uid = uid;
        this.page = page;
        this.max_id = max_id;
        this.handler = handler;
    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid",uid);
        map.put("page",page);

        // AppConfig.user must be set before run is called, since its session is read without a
        // null check.
        ResultBean nowresultbean = HttpUtil.post(AppConfig.NOW_TIME,map, AppConfig.user.getDSESSION());
        Message msg = Message.obtain();

        if(nowresultbean.getStatus() == 200) {
            msg.what = 0;
            msg.obj = nowresultbean.getResult();
        }else if(nowresultbean.getStatus() == 403){
            msg.what = 403;
        }else{
            msg.what = 10;
            msg.obj = nowresultbean.getErrorMessage();
        }
        handler.sendMessage(msg);
    }
}
