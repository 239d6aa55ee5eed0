/*
 * Fetches invite details for one nid with the current session token and hands the outcome to a
 * Handler. Status 200 gives what 0 with the result, and any other status gives what 1 with the
 * error message. A 403 gets no case of its own, so an expired session arrives as an ordinary
 * failure with code 1.
 */
package com.ralvonia.gooohi.runnable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class InviteInfoRunnable implements Runnable {

    private Handler handler;
    private Context context;
    private String nid;

    public InviteInfoRunnable(Context context, String nid, Handler handler) {
        this.context = context;
        this.nid = nid;
        this.handler = handler;
    }


    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("nid", nid);
        // AppConfig.user is read on the thread running run(), at run time, so it must already hold
        // the logged-in user.
        ResultBean receiveresultbean = HttpUtil.post(AppConfig.INVITE_INFO, map, AppConfig.user.getDSESSION());
        Message msg = Message.obtain();
        if (receiveresultbean.getStatus() == 200) {
            msg.what = 0;
            msg.obj = receiveresultbean.getResult();
        } else {
            msg.what = 1;
            msg.obj = receiveresultbean.getErrorMessage();
        }

        // sendMessage queues msg on the Handler's Looper, so handleMessage runs on that thread,
        // not on the thread executing run().
        handler.sendMessage(msg);
    }

}
