/*
 * Small static helpers for short toasts, network state, login state and external storage.
 */
package com.ralvonia.gooohi.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.Toast;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.app.GoohiApplication;

public class AppUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the application context, so it needs GoohiApplication to be created.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) GoohiApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return info != null && info.isConnected();
    }

    public static boolean isLogin() {
        // Login state is only the in-memory AppConfig.user, not the saved preferences.
        return AppConfig.user != null;
    }

    public static boolean isExistSDCard() {
        // Only the mounted state, which means readable and writable, counts as present.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSDCardRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
