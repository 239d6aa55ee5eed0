/*
 * Submits body, point and uid to the USER_GRADE_ADD endpoint with the current session and reports
 * the outcome to a Handler. Status 200 gives what 1 with the result, status 403 gives what 403
 * with obj left null, and any other status gives what 10 with the error message. run() blocks
 * until HttpUtil.post returns.
 */
package com.ralvonia.gooohi.runnable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class JudgeUsersAddRunnable implements Runnable {


    private String body;
    private String point;
    private String uid;
    private Context context;
    private Handler handler;

    public JudgeUsersAddRunnable(Context context, String body, String point, String uid, Handler handler) {
        this.context = context;
        this.body = body;
        this.point = point;
        this.uid = uid;
        this.handler = handler;
    }


    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("body", body);
        // point travels as a String and nothing here parses it, so any numeric range check has to
        // happen before construction.
        map.put("point", point);
        map.put("uid", uid);
        ResultBean judgeusersresultbean = HttpUtil.post(AppConfig.USER_GRADE_ADD, map, AppConfig.user.getDSESSION());
        Message msg = Message.obtain();
        if (judgeusersresultbean.getStatus() == 200) {
            msg.what = 1;
            msg.obj = judgeusersresultbean.getResult();
        } else if (judgeusersresultbean.getStatus()==403){
            msg.what = 403;
        }else {
            msg.what = 10;
            msg.obj = judgeusersresultbean.getErrorMessage();
        }
        handler.sendMessage(msg);
    }




}
