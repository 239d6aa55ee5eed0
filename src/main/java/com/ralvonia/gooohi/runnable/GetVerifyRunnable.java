/*
 * Posts a mobile number to the GETVERIFYCODE endpoint without a session token and reports the
 * outcome to a Handler. run() blocks until HttpUtil.post returns, then sends what 1 with the
 * result or what 10 with the error message.
 */
package com.ralvonia.gooohi.runnable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class GetVerifyRunnable implements Runnable {

    private String mobile;
    private Handler handler = null;
    private Context context;


    public GetVerifyRunnable(Context context,String mobile, Handler handler) {
        this.context = context;
        this.mobile = mobile;
        this.handler = handler;

    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // An empty string goes where other runnables pass AppConfig.user.getDSESSION(), so this
        // request never reads AppConfig.user.
        ResultBean verifyresultbean = HttpUtil.post(AppConfig.GETVERIFYCODE, map,"");
        Message msg = Message.obtain();
        // Only status 200 counts as success, and every other status falls to what 10, including
        // 403.
        if(verifyresultbean.getStatus()==200){
            msg.what = 1;
            msg.obj = verifyresultbean.getResult();
        }else {

            msg.what = 10;
            msg.obj = verifyresultbean.getErrorMessage();
        }


        handler.sendMessage(msg);
    }


}
