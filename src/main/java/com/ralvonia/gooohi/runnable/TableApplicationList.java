/*
 * Requests the application list for the table with the given nid under the user's session and
 * reports to handler. Success sets what 0 with the result, and any other status sets what 1.
 */
package com.ralvonia.gooohi.runnable;

import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class TableApplicationList implements Runnable {
    private String nid;

    private Handler handler;

    public TableApplicationList(String nid, Handler handler){
        this.nid = nid;
        this.handler = handler;
    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("nid",nid);

        // AppConfig.user must be set before this runs, since its session is read directly.
        ResultBean tableapplictionresultbean = HttpUtil.post(AppConfig.TABLE_APPLICATION_LIST,map, AppConfig.user.getDSESSION());
        Message msg = Message.obtain();
        if(tableapplictionresultbean.getStatus() == 200) {//獲取資料成功
            msg.what = 0;
            msg.obj = tableapplictionresultbean.getResult();
        }else{//不成功
            msg.what = 1;
            // On failure obj holds the status code itself, so the receiver gets a number rather
            // than message text.
            msg.obj = tableapplictionresultbean.getStatus();
        }
        //發送訊息給主程式(UI Thread)
        handler.sendMessage(msg);
    }
}
