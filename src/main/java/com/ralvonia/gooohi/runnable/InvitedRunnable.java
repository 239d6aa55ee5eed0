/*
 * Loads one page of the list behind AppConfig.RIGHT_BUTTON_LIST with the current session and
 * reports to a Handler. Status 200 gives what 0 with the result, and anything else gives what 10
 * with the error message; a 403 is not singled out.
 */
package com.ralvonia.gooohi.runnable;

import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class InvitedRunnable implements Runnable {



    private String page;
    private String max_id;
    private Handler handler;

    public InvitedRunnable( String page,String max_id, Handler handler) {


        this.page = page;
        this.max_id = max_id;

        this.handler = handler;
    }


    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        // page is sent as the String given, so the caller keeps track of page numbering.
        map.put("page", page);
        ResultBean receiveresultbean = HttpUtil.post(AppConfig.RIGHT_BUTTON_LIST, map,AppConfig.user.getDSESSION());
        Message msg = Message.obtain();
        if(receiveresultbean.getStatus()==200){
            msg.what = 0;
            msg.obj = receiveresultbean.getResult();
        }else {
            msg.what = 10;
            msg.obj = receiveresultbean.getErrorMessage();
        }

        handler.sendMessage(msg);
    }


}
