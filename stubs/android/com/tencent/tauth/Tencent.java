/*
 * Stand-in for the Tencent QQ SDK's Tencent entry point, the QQ sign-in service: its login
 * goes through QQAuth, which answers that no QQ account is available.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQAuth;

public class Tencent {
    private final QQAuth auth;

    private Tencent(QQAuth auth) {
        this.auth = auth;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(QQAuth.createInstance(appId, context));
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        auth.login(activity, scope, listener);
    }

    /** The stand-in opens no sign-in screen, so no result comes back to pass on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
