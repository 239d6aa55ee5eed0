/*
 * Loads the branches of the venue nid without a session and sends the reply to a handler. Status
 * 200 gives what 200 with the result, and any other status gives what 10 with the error message.
 */
package com.ralvonia.gooohi.runnable;

import android.os.Handler;
import android.os.Message;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.util.HttpUtil;

import java.util.HashMap;

public class GetStoreBranchRunnable implements Runnable {

	private String nid;
	private Handler handler;

	public GetStoreBranchRunnable(String nid, Handler handler) {
		super();
		this.nid = nid;
		this.handler = handler;
	}

	@Override
	public void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("nid", nid);
		ResultBean branchlistresultbean = HttpUtil.post(AppConfig.STOREBRANCH_LIST, map, "");
		Message msg = Message.obtain();
		if (branchlistresultbean.getStatus() == 200) {
			// The success code here is 200, not the 0 or 1 used by several sibling requests.
			msg.what = 200;
			msg.obj = branchlistresultbean.getResult();
		} else {
			msg.what = 10;
			msg.obj = branchlistresultbean.getErrorMessage();
		}
		handler.sendMessage(msg);
	}

}
