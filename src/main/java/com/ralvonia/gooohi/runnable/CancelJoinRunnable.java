/*
 * Withdraws the user from the entry nid, posting the force flag as given together with the user's
 * session, and sends the outcome to a handler. Status 200 gives what 2 with the result and 403
 * gives what 403 with no object. Status 412 gives what 412 with the error message, and any other
 * status gives what 10 with the error message.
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
 * 取消参加的请求
 *
 */
public class CancelJoinRunnable implements Runnable {

	private String nid;
	private String force;
	private Handler handler;

	public CancelJoinRunnable(String nid, String force, Handler handler) {
		super();
		this.nid = nid;
		this.force = force;
		this.handler = handler;
	}

	@Override
	public void run() {

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("nid", nid);
		map.put("force", force);

		ResultBean cancelresultbean = HttpUtil.post(AppConfig.CANCEL_JOIN, map,
				AppConfig.user.getDSESSION());
		Message msg = Message.obtain();
		if (cancelresultbean.getStatus() == 200) {
			msg.what = 2;
			msg.obj = cancelresultbean.getResult();
		} else if (cancelresultbean.getStatus() == 403) {
			msg.what = 403;
		} else if (cancelresultbean.getStatus() == 412) {
			msg.what = 412;
			msg.obj = cancelresultbean.getErrorMessage();
		} else {
			msg.what = 10;
			msg.obj = cancelresultbean.getErrorMessage();
		}
		handler.sendMessage(msg);
	}
}
