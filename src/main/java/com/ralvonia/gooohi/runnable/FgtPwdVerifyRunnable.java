/*
 * First step of password recovery: posts the mobile number to the verification-code address with
 * an empty session string and reports to a handler. Status 200 gives what 0 with the result, and
 * any other status gives what 10 with the error message.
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
 * 忘记密码第1步-----用户输入电话进行验证
 * 
 */

public class FgtPwdVerifyRunnable implements Runnable {

	private Context contex;
	private String mobile;
	private Handler handler;

	/**
	 * Only the mobile number and handler are used by run. The posted request depends on nothing
	 * but the number given here.
	 */
	public FgtPwdVerifyRunnable(Context contex, String mobile, Handler handler) {
		super();
		this.contex = contex;
		this.mobile = mobile;
		this.handler = handler;
	}

	@Override
	public void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("mobile", mobile);
		ResultBean fgtpwdverifyresultbean = HttpUtil.post(AppConfig.GETVERIFYCODE_REG, map, "");
		Message msg = Message.obtain();
		if (fgtpwdverifyresultbean.getStatus() == 200) {
			msg.what = 0;
			msg.obj = fgtpwdverifyresultbean.getResult();
		} else {
			msg.what = 10;
			msg.obj = fgtpwdverifyresultbean.getErrorMessage();
		}
		handler.sendMessage(msg);
	}
}
