/*
 * Sends a LIKE_DOWN request for one nid under the current session and reports to a Handler. Status
 * 200 gives what 3 with the result, status 403 gives what 403 with no obj, and any other status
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

public class LikeDownRunnable implements Runnable {

    private String nid;
    private Context context;
    private Handler handler;

    public LikeDownRunnable(Context context, String nid, Handler handler) {
        this.context = context;
        this.nid = nid;
        this.handler = handler;

    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("nid", nid);
        ResultBean likedownresultbean = HttpUtil.post(AppConfig.LIKE_DOWN, map, AppConfig.user.getDSESSION());
        Message msg = Message.obtain();
        if (likedownresultbean.getStatus()==200) {
            // Success code 3 differs from LikeUpRunnable's 2, so one handler can serve both
            // requests and still tell which one finished.
            msg.what = 3;
            msg.obj = likedownresultbean.getResult();
        } else if (likedownresultbean.getStatus()==403){
            msg.what = 403;
        }else {
            msg.what = 10;
            msg.obj = likedownresultbean.getErrorMessage();
        }
        handler.sendMessage(msg);
    }


}
