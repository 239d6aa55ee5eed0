/*
 * Resets a password in two steps on one layout. In step one the user enters a mobile number, asks
 * for a code and submits it, and each request runs on a worker through ThreadUtil. Results come
 * back as messages to fghandler, which switches the screen to step two once the code is accepted.
 * In step two the new password is entered twice, checked locally and sent, and success hands off
 * to LoginActivity. A 60 second VerifyCount keeps the code button disabled between requests.
 */
package com.ralvonia.gooohi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.runnable.FgtPwdVerifyRunnable;
import com.ralvonia.gooohi.runnable.ForgotPwdRunnable;
import com.ralvonia.gooohi.runnable.VreifyCodeConfirmRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.ThreadUtil;

public class ForgotPwdActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_title_name;
	private ImageView iv_title_back;
	private EditText et_user_mobile;
	private EditText et_usernew_pwd;// 新密码
	private Button btn_verify_code; // 获取验证码
	private TextView tv_verify_code;
	private EditText et_userconfirm_pwd;// 确认密码
	private Button btn_commit_changepwd;// 提交
	private Button btn_commit_change;
	private TextView tv_mobile;
	private TextView tv_notice;
	private EditText et_confirm_code;
	private TextView tv_title_back;
	private VerifyCount verifycount;
	private String user_mobile;
	/**
	 * A number is accepted only if it is exactly this long and starts with "1".
	 */
	private static final int MOBILE_NUM_LENGTH = 11;// 手机号码长度

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_forgot_pwd);
		initView();
	}

	private void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		et_user_mobile = (EditText) findViewById(R.id.et_user_mobile);
		et_usernew_pwd = (EditText) findViewById(R.id.et_usernew_pwd);
		btn_verify_code = (Button) findViewById(R.id.btn_verify_code);
		tv_verify_code = (TextView) findViewById(R.id.tv_verify_code);
		et_userconfirm_pwd = (EditText) findViewById(R.id.et_userconfirm_pwd);
		btn_commit_changepwd = (Button) findViewById(R.id.btn_commit_changepwd);
		btn_commit_change = (Button) findViewById(R.id.btn_commit_change);
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		tv_notice = (TextView) findViewById(R.id.tv_notice);
		et_confirm_code = (EditText) findViewById(R.id.et_confirm_code);
		tv_title_back = (TextView) findViewById(R.id.tv_title_back);

		tv_title_back.setText("返回");
		tv_title_name.setText("找回密码");
		iv_title_back.setVisibility(View.VISIBLE);

		// The start state shows only step one (mobile, code, request and submit-code buttons), and
		// the password fields stay hidden until showAndHide runs.
		tv_verify_code.setVisibility(View.VISIBLE);
		et_confirm_code.setVisibility(View.VISIBLE);
		btn_verify_code.setVisibility(View.VISIBLE);

		et_user_mobile.setVisibility(View.VISIBLE);
		tv_mobile.setVisibility(View.VISIBLE);
		btn_commit_changepwd.setVisibility(View.VISIBLE);

		et_userconfirm_pwd.setVisibility(View.GONE);
		et_usernew_pwd.setVisibility(View.GONE);
		tv_notice.setVisibility(View.GONE);
		btn_commit_change.setVisibility(View.GONE);
		//转为大写，并去除特殊字符, as login does, so the new password can be typed there
		capsPwd(et_usernew_pwd);
		capsPwd(et_userconfirm_pwd);

		tv_title_back.setOnClickListener(this);
		iv_title_back.setOnClickListener(this);
		btn_verify_code.setOnClickListener(this);
		btn_commit_changepwd.setOnClickListener(this);
		btn_commit_change.setOnClickListener(this);

	}

	/**
	 * Runs on the main thread, so the runnables given this handler can reach the UI only through
	 * these message codes. Code 0 means the code was requested, 1 means the password was changed,
	 * 2 means the code was accepted, and 10 carries a text to show. Any other code is ignored.
	 */
	private Handler fghandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0: //请求验证码
				AppUtil.showToast(ForgotPwdActivity.this, "请注意查收验证码");
				break;

			case 1: //请求修改密码
				AppUtil.showToast(ForgotPwdActivity.this, "密码修改成功，请登录");
				// Closes this screen by class through AppManager and then opens the login screen.
				AppManager.getInstance().finishActivity(ForgotPwdActivity.class);
				startActivity(new Intent(ForgotPwdActivity.this,LoginActivity.class));
				break;

			case 2: //验证码正确后跳转界面
				AppUtil.showToast(ForgotPwdActivity.this, "验证码正确");
				showAndHide();
				break;
			case 10:
				// The message's obj must be a String here, or the cast throws ClassCastException.
				String result = (String) msg.obj;
				AppUtil.showToast(ForgotPwdActivity.this, result);
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;

		case R.id.tv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;
		case R.id.btn_commit_changepwd:// 提交验证码
			// The code is submitted with no local check, and only a case 2 message moves the
			// screen to step two.
			String user_mobile1 = et_user_mobile.getText().toString().trim();
			String verify_code2 = et_confirm_code.getText().toString().trim();
			ThreadUtil.execute(new VreifyCodeConfirmRunnable(this,verify_code2, user_mobile1,fghandler));
			break;
			
		case R.id.btn_verify_code://获取验证码
			user_mobile = et_user_mobile.getText().toString().trim();
			// Empty input, or a length other than 11 such as a 10-character entry, is rejected
			// before the number is checked for a leading "1".
			if (TextUtils.isEmpty(user_mobile)||user_mobile.length()!=MOBILE_NUM_LENGTH) {
				AppUtil.showToast(ForgotPwdActivity.this, R.string.wrong_phone_length);
				return;
			}
			if (!user_mobile.startsWith("1")) {
				AppUtil.showToast(ForgotPwdActivity.this, "手机号码格式不正确");
				return;
			}

			ThreadUtil.execute(new FgtPwdVerifyRunnable(getApplicationContext(),user_mobile, fghandler));
			// The button is locked right after the request is queued and unlocks only in
			// VerifyCount.onFinish, so a second request cannot start during the countdown.
			btn_verify_code.setClickable(false);
			btn_verify_code.setBackgroundResource(R.drawable.btn_sharetable_shape);

			// 60 000 ms in total with a tick every 1 000 ms, so the label counts down once per
			// second.
			verifycount = new VerifyCount(
					60 * 1000, 1000);
			verifycount.start();
			break;

		case R.id.btn_commit_change://提交
			String user_mobile = et_user_mobile.getText().toString().trim();
			String verify_code = et_confirm_code.getText().toString().trim();
			final String newpwd = et_usernew_pwd.getText().toString().trim();
			final String confirmpwd = et_userconfirm_pwd.getText().toString().trim();
			// Lengths are counted after trim and after capsPwd's filtering, so "ABC12" (5
			// characters) is rejected, and focus and a red hint point at the field.
			if(newpwd.length()<6){
				et_usernew_pwd.setFocusable(true);
				et_usernew_pwd.setFocusableInTouchMode(true);
				et_usernew_pwd.requestFocus();
				AppUtil.showToast(ForgotPwdActivity.this, "密码长度不小于6位");
				et_usernew_pwd.setHintTextColor(getResources().getColor(R.color.red));
				return;
			}
			if(!newpwd.equals(confirmpwd)){
				et_userconfirm_pwd.setFocusable(true);
				et_userconfirm_pwd.setFocusableInTouchMode(true);
				et_userconfirm_pwd.requestFocus();
				AppUtil.showToast(ForgotPwdActivity.this, R.string.pwd_different);
				return;
			}
			// The mobile and code are read again from their fields, which stay filled while
			// hidden, so step two sends what step one confirmed.
			ThreadUtil.execute(new ForgotPwdRunnable(user_mobile, verify_code, newpwd, fghandler));
			break;
		}
	}

	/**
	 * Forces letters to upper case through the AllCaps filter and removes every character listed
	 * in digits after each edit.
	 */
	static void capsPwd(final EditText et_pwd) {
		et_pwd.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
		et_pwd.addTextChangedListener(new TextWatcher() {
			private String tmp = "";
			private String digits = "!@#$%^&()_+:'`,.~=/\\:*?<>|\"\n\t";

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Keeps the cursor at the end, including after afterTextChanged replaces the whole
				// text.
				et_pwd.setSelection(s.length());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				tmp = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				// tmp holds the text from before the edit, so only real changes are filtered.
				// setText fires the watcher again, and this stops once a pass finds nothing left
				// to remove.
				if (!str.equals(tmp)) {
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < str.length(); i++) {
						if (digits.indexOf(str.charAt(i)) < 0) {
							sb.append(str.charAt(i));
						}
					}
					tmp = sb.toString();
					et_pwd.setText(tmp);
				}
			}
		});
	}

	/**
	 * Hides every step-one control, the back icon among them, and shows the new password, confirm,
	 * notice and final submit. Nothing here switches back.
	 */
	public void showAndHide() {//找回密码页面和修改密码页面状态切换
		tv_verify_code.setVisibility(View.GONE);
		iv_title_back.setVisibility(View.GONE);
		et_confirm_code.setVisibility(View.GONE);
		btn_verify_code.setVisibility(View.GONE);
		et_user_mobile.setVisibility(View.GONE);
		tv_mobile.setVisibility(View.GONE);
		btn_commit_changepwd.setVisibility(View.GONE);

		et_userconfirm_pwd.setVisibility(View.VISIBLE);
		et_usernew_pwd.setVisibility(View.VISIBLE);
		tv_notice.setVisibility(View.VISIBLE);
		btn_commit_change.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		// a running countdown must not outlive the screen
		if (verifycount != null) verifycount.cancel();
		super.onDestroy();
	}

	class VerifyCount extends CountDownTimer {// 申明内部类

		public VerifyCount(long millisInFuture, long countDownInterval) { // 构造方法

			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔

		}

		@Override
		public void onTick(long millisUntilFinished) { // 实现onTick

			// Integer division drops the remainder, so 59 500 ms left shows as 59.
			btn_verify_code.setText("(" + millisUntilFinished / 1000 + ")");// 设置倒计时时间
		}

		@Override
		public void onFinish() { // 实现onFininsh
			// Restores the label, the original background and clickability, which the request step
			// changed.
			btn_verify_code.setText("重新获取");
			btn_verify_code.setBackgroundResource(R.drawable.btn_sharetable_shapepink);
			btn_verify_code.setClickable(true);
		}

	}

}
