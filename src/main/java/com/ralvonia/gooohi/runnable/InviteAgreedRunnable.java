/*
 * Sends an agree request for one nid with the current session and maps the status to a Handler
 * code: 2 with the result on 200, 403 with no obj on 403, and 1 with the error message otherwise.
 * AppConfig.user must be set before run(), because its session token is read there.
 */
package com.ralvonia.gooohi.runnable;

import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class InviteAgreedRunnable implements Runnable {

    private String nid;
    private Handler handler;


    public InviteAgreedRunnable( String nid, Handler handler) {
        this.nid = nid;
        this.handler = handler;

    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("nid", nid);
        ResultBean inviteagreedresultbean = HttpUtil.post(AppConfig.AGREED_INVITE, map, AppConfig.user.getDSESSION());
        Message msg = Message.obtain();
        if (inviteagreedresultbean.getStatus() == 200) {
            msg.what = 2;
            msg.obj = inviteagreedresultbean.getResult();
        } else if (inviteagreedresultbean.getStatus()==403){
            // msg.obj stays null here, so a handler's 403 branch must not read it.
            msg.what = 403;
        }else {

            // Failures use what = 1 here, not the 10 used by most of the other runnables.
            msg.what = 1;
            msg.obj = inviteagreedresultbean.getErrorMessage();
        }


        handler.sendMessage(msg);
    }


}
