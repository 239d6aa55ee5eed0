/*
 * Uploads one album image for a venue, with a caption, through HttpUtil.picpost, which takes the
 * base64 image string apart from the form map. The map carries only venue_id and text. Status 200
 * gives what 0 with the result, 403 gives what 403 with no obj, and any other status gives what 10
 * with the error message.
 */
package com.ralvonia.gooohi.runnable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class UpdateImageRunnable implements Runnable {
    private String base64str;
    private String venue_id;
    private String text;
    private Context context;
    private Handler handler;

    public UpdateImageRunnable(String base64str,String venue_id,String text,Handler handler){   //建構子
        this.base64str = base64str;
        this.venue_id = venue_id;
        this.text = text;
        this.handler = handler;
    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();

        map.put("venue_id",venue_id);
        map.put("text",text);

        // The session comes from AppConfig.user, which must be non-null at this point.
        ResultBean albumaddresultbean = HttpUtil.picpost(AppConfig.ALBUM_ADD,map, AppConfig.user.getDSESSION(),base64str);

        Message msg = Message.obtain();

        if(albumaddresultbean.getStatus() == 200) {//獲取資料成功
            msg.what = 0;
            msg.obj = albumaddresultbean.getResult();
        }else if(albumaddresultbean.getStatus() == 403){
            msg.what = 403;
        }else{//不成功
            msg.what = 10;
            msg.obj = albumaddresultbean.getErrorMessage();
        }
        //發送訊息給主程式(UI Thread)
        handler.sendMessage(msg);
    }
}
