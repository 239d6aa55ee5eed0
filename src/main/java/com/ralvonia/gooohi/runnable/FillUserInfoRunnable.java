/*
 * Saves the user's profile by posting the user name, area, gender and signature with the user's
 * session, then passes the reply to a handler. Status 200 gives what 0 with the result. Any other
 * status, 403 included, gives what 10 with the error message.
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
 * 填写用户信息
 * 
 */
public class FillUserInfoRunnable implements Runnable {

	private Context context;
	private String username;
	private String area;
	private String gender;
	private String signature;
	private Handler handler;

	public FillUserInfoRunnable(Context context, String username, String area, String gender, String signature,
			Handler handler) {
		super();
		this.context = context;
		this.username = username;
		this.area = area;
		this.gender = gender;
		this.signature = signature;
		this.handler = handler;
	}

	@Override
	public void run() {
		// Each value is posted as given under a key of the same name, so a field the user left
		// unchanged still has to be passed in.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("username", username);
		map.put("area", area);
		map.put("gender", gender);
		map.put("signature", signature);
		ResultBean userinforesultbean = HttpUtil.post(AppConfig.USEREDITINFO, map,
				AppConfig.user.getDSESSION());
		Message msg = Message.obtain();
		if (userinforesultbean.getStatus() == 200) {
			msg.what = 0;
			msg.obj = userinforesultbean.getResult();
		} else {
			msg.what = 10;
			msg.obj = userinforesultbean.getErrorMessage();
		}
		handler.sendMessage(msg);
	}

}
