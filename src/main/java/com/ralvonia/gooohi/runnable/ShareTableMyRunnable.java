/*
 * Fetches one page of the signed-in user's own share tables and reports to handler: what 0 with
 * the result on status 200, otherwise what 10 with the error message.
 */
package com.ralvonia.gooohi.runnable;

import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class ShareTableMyRunnable implements Runnable {
    private String page;
    private Handler handler;

    public ShareTableMyRunnable(String page,Handler handler){
        this.page = page;
        this.handler = handler;
    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page",page);
        // AppConfig.user must be non-null when run executes, since its session is passed straight
        // to the request.
        ResultBean mystresultbean = HttpUtil.post(AppConfig.MYSHARETABLE,map, AppConfig.user.getDSESSION());
        Message msg = Message.obtain();
        if(mystresultbean.getStatus() == 200) {
            msg.what = 0;
            msg.obj = mystresultbean.getResult();
        }else{
            msg.what = 10;
            msg.obj = mystresultbean.getErrorMessage();
        }
        handler.sendMessage(msg);
    }
}
