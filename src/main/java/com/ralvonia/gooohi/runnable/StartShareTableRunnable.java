/*
 * Creates a new share table by posting its condition, cost, people limit, venue, end date, remark
 * and room under the signed-in user's session. run builds the seven-field form map, sends it to
 * START_SHARETABLE, and turns the reply into one Message for handler. Both branches carry
 * getResult as obj, so the handler can tell success from failure only by what.
 */
package com.ralvonia.gooohi.runnable;

import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class StartShareTableRunnable implements Runnable {
    private String condition;
    private String cost;
    private String people_limit;
    private String venue_id;
    private String enddate;
    private String remark;
    private String room_id;
    private Handler handler;

    /**
     * All values are kept as strings and sent as given, with no parsing or range checks in this
     * class.
     */
    public StartShareTableRunnable(String condition, String cost, String people_limit, String venue_id, String enddate, String remark, String room_id, Handler handler){
        this.condition = condition;
        this.cost = cost;
        this.people_limit = people_limit;
        this.venue_id = venue_id;
        this.enddate = enddate;
        this.remark = remark;
        this.room_id = room_id;
        this.handler = handler;
    }


    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("condition",condition);
        map.put("cost",cost);
        map.put("people_limit",people_limit);
        map.put("venue_id",venue_id);
        map.put("enddate",enddate);
        map.put("remark",remark);
        map.put("room_id",room_id);
        // The session is read from AppConfig.user, which must therefore be non-null before run is
        // called.
        ResultBean StartSTresultbean = HttpUtil.post(AppConfig.START_SHARETABLE,map, AppConfig.user.getDSESSION());
        Message msg = Message.obtain();

        if(StartSTresultbean.getStatus() == 200) {
            msg.what = 200;
            msg.obj = StartSTresultbean.getResult();
        }else{
            // Any non-200 status maps to what 4, and obj still comes from getResult, not from
            // getErrorMessage.
            msg.what = 4;
            msg.obj = StartSTresultbean.getResult();
        }
        //發送訊息給主程式(UI Thread)
        handler.sendMessage(msg);
    }
}
