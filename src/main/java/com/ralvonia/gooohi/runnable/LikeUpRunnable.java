/*
 * Sends a LIKE_UP request for one nid under the current session and reports to a Handler. Status
 * 200 gives what 2 with the result, status 403 gives what 403 with no obj, and any other status
 * gives what 10 with the error message.
 */
package com.ralvonia.gooohi.runnable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class LikeUpRunnable implements Runnable {

    private String nid;
    private Context context;
    private Handler handler;

    public LikeUpRunnable(Context context, String nid, Handler handler) {

        this.context = context;
        this.nid = nid;
        this.handler = handler;

    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("nid", nid);
        ResultBean likeupresultbean = HttpUtil.post(AppConfig.LIKE_UP, map, AppConfig.user.getDSESSION());
        Message msg = Message.obtain();
        if (likeupresultbean.getStatus()==200) {
            // Code 2 keeps this success apart from LikeDownRunnable's 3, while both share 403 and
            // 10 for the failure paths.
            msg.what = 2;
            msg.obj = likeupresultbean.getResult();
        } else if (likeupresultbean.getStatus()==403){
            msg.what = 403;
        }else {
            msg.what = 10;
            msg.obj = likeupresultbean.getErrorMessage();
        }
        handler.sendMessage(msg);
    }


}
