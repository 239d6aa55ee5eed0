/*
 * Fetches one page of the JUDGEMENT_LIST entries for a given nid with the current session and
 * reports to a Handler. Status 200 sends what 0 with the result, 403 sends what 403 with no obj,
 * and any other status sends what 10 with the error message. It follows JudgeUsersListRunnable but
 * keys the request by nid instead of uid.
 */
package com.ralvonia.gooohi.runnable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class JudgementListRunnable implements Runnable {


    private String nid;
    private Context context;
    private String page;
    private String max_id;
    private Handler handler;

    public JudgementListRunnable(Context context, String nid, String page, String max_id, Handler handler) {
        this.context = context;
        this.nid = nid;
        this.page = page;
        this.max_id = max_id;
        this.handler = handler;
    }



    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("page", page);
        // The session token is read when run() executes, not when the object is built, so a login
        // change in between affects this request.
        ResultBean judgementresultbean = HttpUtil.post(AppConfig.JUDGEMENT_LIST, map, AppConfig.user.getDSESSION());
        Message msg = Message.obtain();
        if (judgementresultbean.getStatus() == 200) {
            msg.what = 0;
            msg.obj = judgementresultbean.getResult();
        } else if (judgementresultbean.getStatus()==403){
            msg.what = 403;
        }else {
            msg.what = 10;
            msg.obj = judgementresultbean.getErrorMessage();
        }
        handler.sendMessage(msg);
    }
}
