package com.ralvonia.gooohi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ralvonia.gooohi.R;

/**
 * Small "loading" box shown while a screen waits for the server.
 */
public class RemindInfoDialog extends Dialog {
    private TextView remind_dialog_info;

    public RemindInfoDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.remind_information_dialog);
        remind_dialog_info = (TextView) findViewById(R.id.remind_dialog_info);
    }

    /**
     * Shows the loading text; nothing ever reports how the load ended, so the other two texts
     * are not shown.
     */
    public void setContent(int loadingRes, int failRes, int successRes) {
        remind_dialog_info.setText(loadingRes);
    }
}
