/*
 * Requests one page of the USER_GRADE_LIST entries for a given uid, with the current session, and
 * posts the outcome to a Handler. Status 200 gives what 0 with the result, 403 gives what 403 with
 * obj left null, and any other status gives what 10 with the error message.
 */
package com.ralvonia.gooohi.runnable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class JudgeUsersListRunnable implements Runnable {
    private String uid;
    private Context context;
    private String page;
    private String max_id;
    private Handler handler;

    public JudgeUsersListRunnable(Context context, String uid, String page, String max_id, Handler handler) {
        this.context = context;
        this.uid = uid;
        this.page = page;
        this.max_id = max_id;
        this.handler = handler;
    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // uid and page both go as Strings exactly as passed to the constructor.
        map.put("page", page);
        ResultBean judgementresultbean = HttpUtil.post(AppConfig.USER_GRADE_LIST, map, AppConfig.user.getDSESSION());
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
        // The Message comes from Message.obtain()'s pool and the Looper recycles it after
        // dispatch, so nothing here may touch msg after this call.
        handler.sendMessage(msg);
    }
}
