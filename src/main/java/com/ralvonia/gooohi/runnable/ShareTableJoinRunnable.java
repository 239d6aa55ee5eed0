/*
 * Sends a request to join the share table identified by nid under the signed-in user's session,
 * and reports to cthandler. Status 200 gives what 1 with the result, 403 gives what 403 with no
 * payload, and anything else gives what 10 with the error message.
 */
package com.ralvonia.gooohi.runnable;

import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class ShareTableJoinRunnable implements Runnable {
    private String nid;
    private Handler cthandler;
    public ShareTableJoinRunnable(String nid, Handler cthandler){
        this.nid = nid;
        this.cthandler = cthandler;
    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("nid",nid);
        // AppConfig.user must be set before run, because its session is read with no null check.
        ResultBean joinresultbean = HttpUtil.post(AppConfig.APPLICATION_SHARETABLE,map, AppConfig.user.getDSESSION());
        Message msg = Message.obtain();
        if(joinresultbean.getStatus() == 200) {
            msg.what = 1;
            msg.obj = joinresultbean.getResult();
        }else if(joinresultbean.getStatus() == 403){
            msg.what = 403;
        }else{
            msg.what = 10;
            msg.obj = joinresultbean.getErrorMessage();
        }
        cthandler.sendMessage(msg);
    }
}
