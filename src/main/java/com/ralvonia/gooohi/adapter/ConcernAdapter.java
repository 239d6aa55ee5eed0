package com.ralvonia.gooohi.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Rows of the followed accounts screen; the server offers no such list, so it stays empty.
 */
public class ConcernAdapter extends ArrayAdapter<String> {

    public ConcernAdapter(Context context) {
        super(context, 0);
    }
}
