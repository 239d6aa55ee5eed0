/*
 * Fetches the details of one share table by nid off the UI thread and hands the outcome to
 * cthandler as a single Message. Status 200 yields what 0 carrying the result. Status 403 yields
 * what 403 with no obj. Any other status yields what 10 carrying the error message.
 */
package com.ralvonia.gooohi.runnable;

import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class ShareTableInfoRunnable implements Runnable {
    private String nid;
    private Handler cthandler;

    public ShareTableInfoRunnable(String nid, Handler cthandler){
        this.nid = nid;
        this.cthandler = cthandler;
    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("nid",nid);
        // A signed-out user sends no session; the server answers 403, which leads to login.
        ResultBean sharetableresultbean = HttpUtil.post(AppConfig.SHARETABLE_INFO,map,
                AppConfig.user == null ? "" : AppConfig.user.getDSESSION());
        Message msg = Message.obtain();
        if(sharetableresultbean.getStatus() == 200) {
            msg.what = 0;
            msg.obj = sharetableresultbean.getResult();
        }else if(sharetableresultbean.getStatus() == 403){
            msg.what = 403;
        }else{
            msg.what = 10;
            msg.obj = sharetableresultbean.getErrorMessage();
        }
        cthandler.sendMessage(msg);
    }
}
