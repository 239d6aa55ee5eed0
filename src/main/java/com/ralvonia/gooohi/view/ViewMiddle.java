package com.ralvonia.gooohi.view;

import android.content.Context;

/**
 * Venue type choices of the store list; "全部" means every type.
 */
public class ViewMiddle extends ViewLeft1 {

    public ViewMiddle(Context context) {
        super(context, new String[] { "全部", "KTV", "西餐厅", "酒吧", "中餐厅" });
    }
}
