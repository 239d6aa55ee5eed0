/*
 * Changes the signed-in user's password by posting the old and new password with the user's
 * session, then passes the reply to a handler. Status 200 gives what 0 with the result.
 */
package com.ralvonia.gooohi.runnable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

/**
 * 修改密码
 * 
 */

public class ChangePwdRunnable implements Runnable {
	private Handler handler = null;
	private Context context;
	private String oldpwd;
	private String newpwd;

	public ChangePwdRunnable(Context context, String oldpwd, String newpwd, Handler handler) {
		super();
		this.context = context;
		this.oldpwd = oldpwd;
		this.newpwd = newpwd;
		this.handler = handler;
	}

	@Override
	public void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("oldpwd", oldpwd);
		map.put("newpwd", newpwd);
		ResultBean changepwdresultbean = HttpUtil.post(AppConfig.CHGPWD, map,
				AppConfig.user.getDSESSION());
		Message msg = Message.obtain();
		// There are only two outcomes here: any status other than 200, 403 included, gives what 10
		// with the error message.
		if (changepwdresultbean.getStatus() == 200) {
			msg.what = 0;
			msg.obj = changepwdresultbean.getResult();
		} else {
			msg.what = 10;
			msg.obj = changepwdresultbean.getErrorMessage();
		}
		handler.sendMessage(msg);
	}

}
