/*
 * Requests one page of the album list on a worker thread, posting the page number with the
 * signed-in user's session, and reports to the given handler. Status 200 gives what 0 with the
 * result. Status 403 gives what 403 with no object, and any other status gives what 1 with the
 * error message.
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
 * 获取相册列表
 *
 */

public class AlbumListRunnable implements Runnable {

	private Context context;
	private String page;
	private String max_id;
	private Handler handler;

	public AlbumListRunnable(Context context, String page, String max_id, Handler handler) {
		super();
		this.context = context;
		this.page = page;
		this.max_id = max_id;
		this.handler = handler;
	}

	@Override
	public void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("page", page);
		ResultBean albumlistresultbean = HttpUtil.post(AppConfig.ALBUM_LIST, map,
				AppConfig.user.getDSESSION());
		// Message.obtain takes a message from the pool, and sendMessage queues it to run on the
		// handler's thread.
		Message msg = Message.obtain();
		if (albumlistresultbean.getStatus() == 200) {
			msg.what = 0;
			msg.obj = albumlistresultbean.getResult();
		} else if (albumlistresultbean.getStatus() == 403) {
			msg.what = 403;
		} else {
			msg.what = 1;
			msg.obj = albumlistresultbean.getErrorMessage();
		}

		handler.sendMessage(msg);
	}

}
