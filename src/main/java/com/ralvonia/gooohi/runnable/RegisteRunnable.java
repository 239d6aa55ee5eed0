/*
 * Registers an account by posting mobile, password and verify_code without a session token. On
 * status 200 it parses the result into a UserBean, makes it the shared AppConfig.user and saves it
 * with SPUtil, just as LoginRunnable does, then sends what 0. Other statuses send what 10 with the
 * error message.
 */
package com.ralvonia.gooohi.runnable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.bean.UserBean;
import com.ralvonia.gooohi.util.HttpUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.SPUtil;

import java.util.HashMap;

public class RegisteRunnable implements Runnable{


    private String mobile;
    private String password;
    private String verify_code;
    private Context context;
    private Handler handler;
    /**
     * Constructor order is mobile, verify_code, password. Because all three are Strings, swapping
     * verify_code and password at a call site still compiles.
     */
    public RegisteRunnable(Context context,String mobile, String verify_code,String password,  Handler handler) {
        this.context = context;
        this.mobile = mobile;
        this.verify_code = verify_code;
        this.password = password;
        this.handler = handler;


    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();

        map.put("mobile", mobile);
        map.put("password",password);
        // verify_code is sent exactly as given; nothing here checks it.
        map.put("verify_code", verify_code);
        ResultBean registerresultbean = HttpUtil.post(AppConfig.REGISTER_MOBILE, map,"");
        Message msg = Message.obtain();
        if(registerresultbean.getStatus()==200){
            msg.what = 0;

            String loginresult = registerresultbean.getResult().toString();

            // The new user replaces AppConfig.user before the message is sent, so the runnables
            // that run afterwards use this account's session token.
            AppConfig.user = JsonUtil.Json2T(loginresult,UserBean.class);
            SPUtil.saveUserInfo(context, AppConfig.user);
            msg.obj = registerresultbean.getResult();
        }else {

            msg.what = 10;
            msg.obj = registerresultbean.getErrorMessage();
        }


        handler.sendMessage(msg);
    }
}
