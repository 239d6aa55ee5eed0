/*
 * Uploads a new head image for the signed-in user through HttpUtil.picpost, passing the image
 * string as its last argument. Status 200 sends what 2 with the result to handler, and anything
 * else sends what 10 with the error message.
 */
package com.ralvonia.gooohi.runnable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class UserHeadEditRunnable implements Runnable {
    private Context context;
    private String head;
    private Handler handler;

    public UserHeadEditRunnable(Context context, String head,Handler handler){   //建構子
        this.context = context;
        this.head = head;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The map stays empty, so the whole payload goes in the picpost image argument.
        HashMap<String, String> map = new HashMap<>();
        // AppConfig.user must be non-null, since its session is read here without a check.
        ResultBean userheadresultbean = HttpUtil.picpost(AppConfig.USER_HEAH_EDIT,map, AppConfig.user.getDSESSION(),head);
        Message msg = Message.obtain();
        if(userheadresultbean.getStatus() == 200) {
            msg.what = 2;
            msg.obj = userheadresultbean.getResult();
        }else{
            msg.what = 10;
            msg.obj = userheadresultbean.getErrorMessage();
        }
        handler.sendMessage(msg);
    }
}
