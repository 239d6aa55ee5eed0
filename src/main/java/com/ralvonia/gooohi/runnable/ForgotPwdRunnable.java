/*
 * Second step of password recovery: posts the verification code, mobile number and new password
 * with an empty session string, then reports to a handler. Status 200 gives what 1 with the
 * result. Any other status gives what 10 with the error message.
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
 * 忘记密码第2步-----用户输入验证码和新密码
 * 
 */

public class ForgotPwdRunnable implements Runnable {

	private Context context;
	private String mobile;
	private String verify_code;
	private String newpwd;
	private Handler handler;

	/**
	 * The constructor takes no context, so the context field stays null and run uses only the
	 * three strings and the handler.
	 */
	public ForgotPwdRunnable(String mobile, String verify_code, String newpwd, Handler handler) {
		super();
		this.mobile = mobile;
		this.verify_code = verify_code;
		this.newpwd = newpwd;
		this.handler = handler;
	}

	@Override
	public void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("verify_code", verify_code);
		map.put("mobile", mobile);
		map.put("newpwd", newpwd);
		ResultBean forgotpwdresultbean = HttpUtil.post(AppConfig.FORGETPWD,
				map, "");
		Message msg = Message.obtain();
		if (forgotpwdresultbean.getStatus() == 200) {
			msg.what = 1;
			msg.obj = forgotpwdresultbean.getResult();
		} else {
			msg.what = 10;
			msg.obj = forgotpwdresultbean.getErrorMessage();
		}
		handler.sendMessage(msg);
	}
}
