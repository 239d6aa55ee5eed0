package com.ralvonia.gooohi.slidtodelete;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One button of a swipe menu; setWidth and setBackground are TextView's own.
 */
public class SwipeMenuItem extends TextView {

    public SwipeMenuItem(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setTitle(String title) {
        setText(title);
    }

    public void setTitleSize(int size) {
        setTextSize(size);
    }

    public void setTitleColor(int color) {
        setTextColor(color);
    }
}
