/*
 * Loads the profile of user uid with the signed-in user's session and sends the reply to a
 * handler. Status 200 gives what 1 with the result. Status 403 gives what 403 with no object, and
 * any other status gives what 10 with the error message.
 */
package com.ralvonia.gooohi.runnable;

import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

/**
 *
 * 获取某用户资料
 */
public class GetUserInfoRunnable implements Runnable {

	private String uid;
	private Handler handler;

	public GetUserInfoRunnable(String uid, Handler handler) {
		super();
		this.uid = uid;
		this.handler = handler;
	}

	@Override
	public void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("uid", uid);
		ResultBean userinforesultbean = HttpUtil.post(AppConfig.USERINFO_GET, map,
				AppConfig.user.getDSESSION());
		Message msg = Message.obtain();
		if (userinforesultbean.getStatus() == 200) {
			msg.what = 1;
			msg.obj = userinforesultbean.getResult();
		} else if (userinforesultbean.getStatus() == 403) {
			msg.what = 403;
		} else {
			msg.what = 10;
			msg.obj = userinforesultbean.getErrorMessage();
		}
		handler.sendMessage(msg);
	}

}
