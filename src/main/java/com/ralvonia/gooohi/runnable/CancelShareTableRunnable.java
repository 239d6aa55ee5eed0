/*
 * Cancels the shared table nid, posting approved_count and force with it under the user's session,
 * and sends the outcome to a handler. Status 200 gives what 1 with the result. Status 403 gives
 * what 403 with no object. Status 412 gives what 412 with the error message, and any other status
 * gives what 10 with it.
 */
package com.ralvonia.gooohi.runnable;

import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class CancelShareTableRunnable implements Runnable {

	private String approved_count;
	private String nid;
	private String force;
	private Handler handler;

	/**
	 * Only stores the values; nothing is sent until run is called, normally on a worker thread.
	 */
	public CancelShareTableRunnable(String approved_count, String nid, String force, Handler handler) {
		super();
		this.approved_count = approved_count;
		this.nid = nid;
		this.force = force;
		this.handler = handler;
	}

	@Override
	public void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("approved_count", approved_count);
		map.put("nid", nid);
		map.put("force", force);
		ResultBean cancelsharetablebean = HttpUtil.post(AppConfig.CANCEL_SHARE_TABLE, map,
				AppConfig.user.getDSESSION());
		Message msg = Message.obtain();
		if (cancelsharetablebean.getStatus() == 200) {
			msg.what = 1;
			msg.obj = cancelsharetablebean.getResult();
		} else if (cancelsharetablebean.getStatus() == 403) {
			msg.what = 403;
		} else if (cancelsharetablebean.getStatus() == 412) {
			msg.what = 412;
			msg.obj = cancelsharetablebean.getErrorMessage();
		} else {
			msg.what = 10;
			msg.obj = cancelsharetablebean.getErrorMessage();
		}
		handler.sendMessage(msg);
	}

}
