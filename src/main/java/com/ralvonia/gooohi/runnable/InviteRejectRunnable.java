/*
 * Posts a rejection for the invite identified by nid, with a force flag and the current session,
 * then reports to a Handler. Status 200 gives what 3 with the result, status 403 gives what 403
 * without obj, and anything else gives what 1 with the error message.
 */
package com.ralvonia.gooohi.runnable;

import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class InviteRejectRunnable implements Runnable {

    /**
     * Forwarded unchanged as the force parameter; this class neither checks nor converts it.
     */
    private String force;
    private String nid;
    private Handler handler;


    public InviteRejectRunnable( String nid, String force, Handler handler) {
        this.nid = nid;
        this.force = force;
        this.handler = handler;

    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("force",force);
        ResultBean inviterejectresultbean = HttpUtil.post(AppConfig.REJECT_INVITE, map, AppConfig.user.getDSESSION());
        Message msg = Message.obtain();
        if (inviterejectresultbean.getStatus() == 200) {
            msg.what = 3;
            msg.obj = inviterejectresultbean.getResult();
        } else if (inviterejectresultbean.getStatus()==403){
            msg.what = 403;
        }else {

            // Failure uses what = 1, the same code InviteAgreedRunnable uses, while the success
            // codes differ (3 here, 2 there), so one handler can serve both.
            msg.what = 1;
            msg.obj = inviterejectresultbean.getErrorMessage();
        }


        handler.sendMessage(msg);
    }


}
