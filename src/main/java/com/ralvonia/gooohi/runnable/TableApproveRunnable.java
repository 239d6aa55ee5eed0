/*
 * Approves the entry tied to nid by posting it under the signed-in user's session, then reports
 * the outcome to handler. Status 200 gives what 2 with the result, and every other status gives
 * what 10 with the error message.
 */
package com.ralvonia.gooohi.runnable;

import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class TableApproveRunnable implements Runnable {
    private String nid;

    private Handler handler;

    public TableApproveRunnable(String nid, Handler handler){
        this.nid = nid;
        this.handler = handler;
    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("nid",nid);

        // Reads AppConfig.user directly, so a user must be signed in before this runs.
        ResultBean tableapproveresultbean = HttpUtil.post(AppConfig.APPROVE_INVITED,map, AppConfig.user.getDSESSION());
        Message msg = Message.obtain();
        if(tableapproveresultbean.getStatus() == 200) {//獲取資料成功
            msg.what = 2;
            msg.obj = tableapproveresultbean.getResult();
        }else{//不成功
            msg.what = 10;
            msg.obj = tableapproveresultbean.getErrorMessage();
        }
        //發送訊息給主程式(UI Thread)
        handler.sendMessage(msg);
    }
}
