package com.ralvonia.gooohi.view;

import android.content.Context;

/**
 * Ordering choices of the store list; "离我最近" is the default ordering.
 */
public class ViewRight extends ViewLeft1 {

    public ViewRight(Context context) {
        super(context, new String[] { "离我最近", "评价最高" });
    }
}
