package com.ralvonia.gooohi.runnable;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the pictures through the image loader (its caches first) and answers what 100 with
 * the bitmaps in the order of the urls; a picture that cannot be loaded is null.
 */
public class GetPicBitmapByUrlRunnable implements Runnable {
    private Handler handler;
    private List<String> urls;

    public GetPicBitmapByUrlRunnable(Handler handler, List<String> urls) {
        this.handler = handler;
        this.urls = urls;
    }

    @Override
    public void run() {
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        for (String url : urls) {
            bitmaps.add(ImageLoader.getInstance().loadImageSync(url));
        }
        Message msg = Message.obtain();
        msg.what = 100;
        msg.obj = bitmaps;
        handler.sendMessage(msg);
    }
}
