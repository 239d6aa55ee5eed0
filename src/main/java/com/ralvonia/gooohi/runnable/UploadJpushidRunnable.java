/*
 * Reports this device's JPush registration ID to the server under the user's session as a
 * background call whose reply is dropped, so nothing is sent to any Handler.
 */
package com.ralvonia.gooohi.runnable;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class UploadJpushidRunnable implements Runnable {
    private Context context;

    public UploadJpushidRunnable(Context context){
        this.context = context;
    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();

        // The ID is read from JPushInterface with the stored context when run executes, not at
        // construction.
        map.put("jpush_id", JPushInterface.getRegistrationID(context));

        HttpUtil.post(AppConfig.NEARBY_USER,map, AppConfig.user.getDSESSION());
    }
}
