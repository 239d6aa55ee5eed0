/*
 * Checks a verification code for a mobile number with the server and reports the reply to handler.
 * Status 200 sends what 2 with the result, and any other status sends what 10 with the error
 * message.
 */
package com.ralvonia.gooohi.runnable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class VreifyCodeConfirmRunnable implements Runnable {
    private String code;
    private String mobile;
    private Context context;
    private Handler handler;

    public VreifyCodeConfirmRunnable(Context context,String code,String mobile, Handler handler){   //建構子
        this.context = context;
        this.code = code;
        this.mobile = mobile;
        this.handler = handler;
    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("code",code);
        map.put("mobile",mobile);

        // The session argument is empty, so this never reads AppConfig.user and can run while it
        // is null.
        ResultBean verifycodeconfirmresultbean = HttpUtil.post(AppConfig.VERIFYCODE_CONFIRM,map,"");
        Message msg = Message.obtain();

        if(verifycodeconfirmresultbean.getStatus() == 200) {
            msg.what = 2;
            msg.obj = verifycodeconfirmresultbean.getResult();
        }else{
            msg.what = 10;
            msg.obj = verifycodeconfirmresultbean.getErrorMessage();
        }
        handler.sendMessage(msg);
    }
}
