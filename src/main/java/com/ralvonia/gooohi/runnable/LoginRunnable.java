/*
 * Logs in by posting username and password without a session token. On status 200 it parses the
 * result into a UserBean, stores it in the shared AppConfig.user and persists it through SPUtil,
 * then notifies the Handler with what 2. Any other status sends what 10 with the error message and
 * leaves AppConfig.user unchanged. Runnables that send a session token read AppConfig.user, so
 * they depend on this step having succeeded.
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

public class LoginRunnable implements Runnable {

    private String username;
    private String password;
    private Handler handler = null;
    private Context context;


    public LoginRunnable(Context context,String username, String password, Handler handler) {

        this.context = context;
        this.username = username;
        this.password = password;
        this.handler = handler;
    }


    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        ResultBean loginresultbean = HttpUtil.post(AppConfig.LOGIN, map,"");
        Message msg = Message.obtain();
        if(loginresultbean.getStatus()==200){
            msg.what = 2;

            String loginresult = loginresultbean.getResult().toString();

            // AppConfig.user is replaced on this thread before sendMessage, so the handler already
            // sees the new user when it receives what 2.
            AppConfig.user = JsonUtil.Json2T(loginresult,UserBean.class);
            SPUtil.saveUserInfo(context, AppConfig.user);
            // obj carries the raw result, not the parsed UserBean; read AppConfig.user for the
            // typed form.
            msg.obj = loginresultbean.getResult();
        }else {

            msg.what = 10;
            msg.obj = loginresultbean.getErrorMessage();
        }


        handler.sendMessage(msg);
    }
}
