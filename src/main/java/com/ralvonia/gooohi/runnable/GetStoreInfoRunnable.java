/*
 * Loads the details of the venue nid without a session and sends the reply to a handler. Status
 * 200 gives what 1 with the result, and any other status gives what 10 with the error message.
 */
package com.ralvonia.gooohi.runnable;

import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class GetStoreInfoRunnable implements Runnable {

	private Handler handler;
	private String nid;

	/**
	 * Unlike GetStoreBranchRunnable, the handler comes first here and nid second.
	 */
	public GetStoreInfoRunnable(Handler handler, String nid) {
		super();
		this.handler = handler;
		this.nid = nid;
	}

	@Override
	public void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("nid", nid);
		ResultBean storeinforesultbean = HttpUtil.post(AppConfig.VENUE_INFO, map, "");
		Message msg = Message.obtain();
		if (storeinforesultbean.getStatus() == 200) {
			msg.what = 1;
			msg.obj = storeinforesultbean.getResult();
		} else {
			msg.what = 10;
			msg.obj = storeinforesultbean.getErrorMessage();
		}
		handler.sendMessage(msg);
	}

}
