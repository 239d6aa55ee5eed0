/*
 * Sends invitations for one nid to a list of user ids through HttpUtil.invitepost and reports the
 * result to a Handler. The list is passed apart from the single-value parameter map. Status 200
 * gives what 1 with the result, 403 gives what 403 with obj left null, and anything else gives
 * what 10 with the error message.
 */
package com.ralvonia.gooohi.runnable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;
import java.util.List;

public class InviteNearByUserRunnable implements Runnable {
    private String nid;
    private Context context;
    private Handler handler;
    /**
     * User ids to invite. They go to invitepost as their own argument, because a String map key
     * can hold only one value.
     */
    private List<String> inviteuidlist;

    public InviteNearByUserRunnable(Context context, String nid, List<String> inviteuidlist, Handler handler) {
        this.context = context;
        this.nid = nid;
        this.inviteuidlist = inviteuidlist;
        this.handler = handler;
    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("nid", nid);
        // The session token comes from AppConfig.user at run time, so a user must be logged in by
        // then.
        ResultBean inviteresultbean = HttpUtil.invitepost(AppConfig.INVITING_USER, map, inviteuidlist,AppConfig.user.getDSESSION());
        Message msg = Message.obtain();
        if (inviteresultbean.getStatus()==200) {
            msg.what = 1;
            msg.obj = inviteresultbean.getResult();
        } else if (inviteresultbean.getStatus()==403){
            msg.what = 403;
        }else {
            msg.what = 10;
            msg.obj = inviteresultbean.getErrorMessage();
        }
        handler.sendMessage(msg);
    }



}
