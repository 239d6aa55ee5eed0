/*
 * Ties each screen's lifetime to AppManager's list: it is added right after the platform's
 * onCreate and removed before the platform's onDestroy, so finishing by class only meets live
 * screens.
 */
package com.ralvonia.gooohi.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ralvonia.gooohi.AppManager;

/**
 * Registers every screen with AppManager while it lives.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
