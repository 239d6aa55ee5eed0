package com.ralvonia.gooohi.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Rows of the fans screen; the server offers no such list, so it stays empty.
 */
public class FansAdapter extends ArrayAdapter<String> {

    public FansAdapter(Context context) {
        super(context, 0);
    }
}
