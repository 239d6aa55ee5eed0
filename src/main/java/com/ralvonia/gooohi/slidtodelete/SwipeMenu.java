package com.ralvonia.gooohi.slidtodelete;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The buttons a row shows when it is swiped to the left, side by side.
 */
public class SwipeMenu extends LinearLayout {

    SwipeMenu(Context context) {
        super(context);
    }

    public void addMenuItem(SwipeMenuItem item) {
        addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
