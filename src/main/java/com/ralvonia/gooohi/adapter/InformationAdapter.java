package com.ralvonia.gooohi.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Rows of the messages screen; the server offers no such list, so it stays empty.
 */
public class InformationAdapter extends ArrayAdapter<String> {

    public InformationAdapter(Context context) {
        super(context, 0);
    }
}
