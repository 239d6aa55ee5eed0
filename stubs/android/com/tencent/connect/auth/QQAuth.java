/*
 * Stand-in for the Tencent QQ SDK's QQAuth, the QQ sign-in service: no QQ account is
 * available here, so there is never a session and every login answers, on the main thread,
 * through the listener's onError.
 */
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQAuth {
    private final Handler handler = new Handler(Looper.getMainLooper());

    private QQAuth() {
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth();
    }

    public boolean isSessionValid() {
        return false;
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-1, "no QQ account is available", null));
            }
        });
    }
}
