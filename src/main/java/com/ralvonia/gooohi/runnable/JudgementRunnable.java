/*
 * Posts a text entry for one nid to JUDGEMENT_ADD under the current session and reports to a
 * Handler. Status 200 gives what 1 with the result, status 403 gives what 403 with null obj, and
 * any other status gives what 10 with the error message.
 */
package com.ralvonia.gooohi.runnable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class JudgementRunnable implements Runnable {


    private String nid;
    private String text;
    private Context context;
    private Handler handler;

    public JudgementRunnable(Context context, String nid, String text, Handler handler) {
        this.context = context;
        this.nid = nid;
        this.text = text;
        this.handler = handler;
    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("nid", nid);
        // text is put into the map as given, with no empty or null check here, so any validation
        // must happen before the runnable is built.
        map.put("text", text);
        ResultBean judgementresultbean = HttpUtil.post(AppConfig.JUDGEMENT_ADD, map, AppConfig.user.getDSESSION());
        Message msg = Message.obtain();
        if (judgementresultbean.getStatus() == 200) {
            // Success is what 1, the same as JudgeUsersAddRunnable, so a handler receiving both
            // cannot tell them apart by code alone.
            msg.what = 1;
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
