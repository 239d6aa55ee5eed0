/*
 * Rejects the entry tied to nid under the signed-in user's session and sends handler one Message:
 * what 3 with the result on status 200, or what 10 with the error message otherwise.
 */
package com.ralvonia.gooohi.runnable;

import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class TableRejectJoinRunnable implements Runnable {
    private String nid;
    private Handler handler;

    public TableRejectJoinRunnable(String nid, Handler handler){
        this.nid = nid;
        this.handler = handler;
    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("nid",nid);
        // AppConfig.user must be set, because its session is read without a null check.
        ResultBean tablerejectresultbean = HttpUtil.post(AppConfig.REJECT_JOININVITED,map, AppConfig.user.getDSESSION());
        Message msg = Message.obtain();
        if(tablerejectresultbean.getStatus() == 200) {
            msg.what = 3;
            msg.obj = tablerejectresultbean.getResult();
        }else{
            msg.what = 10;
            msg.obj = tablerejectresultbean.getErrorMessage();
        }
        handler.sendMessage(msg);
    }
}
