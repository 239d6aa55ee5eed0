/*
 * Runs the login screen: a phone number and password form plus a QQ sign-in button. Pressing login
 * checks the trimmed inputs, runs a LoginRunnable on ThreadUtil with this activity's handler and
 * shows a progress dialog. The handler dismisses the dialog and acts on the message code. On
 * success it saves the credentials to the "user_info" preferences if remember-me is checked,
 * closes the screen and queues an UploadJpushidRunnable. The remember-me box reads those same
 * preferences back into the form, and a text watcher strips listed symbols from the password as it
 * is typed.
 */
package com.ralvonia.gooohi.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.runnable.LoginRunnable;
import com.ralvonia.gooohi.runnable.UploadJpushidRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText et_mobile, et_user_pwd;
	private TextView tv_title_name, tv_title_back, tv_forget_pwd, tv_register;
	private ImageView imv_qq, imv_weixin, iv_title_back;
	private Button bt_login;
	private CheckBox cb_eye, cb_remeber_me;
	/**
	 * Reused by each click that opens another screen; it holds only the latest Intent.
	 */
	private Intent it = null;
	private ProgressDialog progress;
	/**
	 * Assigned only when remember-me gets checked; the handler writes the preferences through its
	 * own getSharedPreferences call instead.
	 */
	private SharedPreferences rsp;
	private static final String SCOPE = "get_simple_userinfo";// qq
	private QQAuth mQQAuth;
	private Tencent mTencent;
	private static final int MOBILE_LENGTH = 11;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both Tencent SDK objects are built with the same app id string, and the QQ click calls
		// login on each of them.
		mQQAuth = QQAuth.createInstance("222222", getApplicationContext());
		mTencent = Tencent.createInstance("222222",
				getApplicationContext());
		setContentView(R.layout.user_login_activity);
		iniView();
	}

	private void iniView() {

		et_mobile = (EditText) findViewById(R.id.et_mobile);
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		et_user_pwd = (EditText) findViewById(R.id.et_user_pwd);
		tv_forget_pwd = (TextView) findViewById(R.id.tv_forget_pwd);
		tv_register = (TextView) findViewById(R.id.tv_register);
		imv_qq = (ImageView) findViewById(R.id.imv_qq);
		imv_weixin = (ImageView) findViewById(R.id.imv_weixin);
		bt_login = (Button) findViewById(R.id.bt_login);
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		tv_title_back = (TextView) findViewById(R.id.tv_title_back);
		cb_remeber_me = (CheckBox) findViewById(R.id.cb_remeber_me);
		cb_eye = (CheckBox) findViewById(R.id.cb_eye);
		
		tv_title_name.setText("\u767b\u5f55");
		tv_title_back.setText("\u8fd4\u56de");
		iv_title_back.setVisibility(View.VISIBLE);
		tv_register.setText("\u6ce8\u518c");

		tv_title_back.setOnClickListener(this);
		iv_title_back.setOnClickListener(this);
		imv_qq.setOnClickListener(this);
		tv_forget_pwd.setOnClickListener(this);
		bt_login.setOnClickListener(this);
		tv_register.setOnClickListener(this);
		//记住密码
		cb_remeber_me.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checking fills both fields from the saved preferences, with empty strings when
				// nothing was saved, replacing whatever was typed; unchecking blanks both fields.
				if(isChecked){
					cb_remeber_me.setChecked(true);
					rsp = getSharedPreferences("user_info", MODE_PRIVATE);
					String mobile = rsp.getString("mobile", "");
					String pwd = rsp.getString("pwd", "");
					et_mobile.setText(mobile);
					et_user_pwd.setText(pwd);
				}else{
					cb_remeber_me
					.setChecked(false);
					et_mobile.setText("");
					et_user_pwd.setText("");
				}
			}
		});
		//小眼睛
		cb_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					et_user_pwd
							.setTransformationMethod(HideReturnsTransformationMethod
									.getInstance());
				} else {
					et_user_pwd
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
				}
			}
		});
		//转为大写，并去除特殊字符
		et_user_pwd = (EditText) findViewById(R.id.et_user_pwd);
		// The first filter returns null, which keeps input as typed, so the actual change comes
		// from AllCaps upper-casing letters.
		et_user_pwd.setFilters(new InputFilter[] { new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start,
					int end, Spanned dest, int dstart, int dend) {
				return null;
			}
		},
				new InputFilter.AllCaps() });
		et_user_pwd.addTextChangedListener(new TextWatcher() {
			// Holds the text before each edit, or the cleaned text after a strip, so
			// afterTextChanged can tell a real change from its own setText.
			private String tmp = "";
			// Characters removed from the password; every other character, letters and digits
			// included, is kept.
			private String digits = "!@#$%^&()_+:'`,.~=/\\:*?<>|\"\n\t";

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Puts the cursor at the end after every change, including the rewrites made in
				// afterTextChanged.
				et_user_pwd.setSelection(s.length());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				tmp = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				// The setText below re-enters this watcher. Example: typing "!" after "AB" gives
				// "AB!", rewritten to "AB"; nested calls repeat until an edit leaves the text
				// equal to tmp, which ends the loop.
				if (!str.equals(tmp)) {
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < str.length(); i++) {
						if (digits.indexOf(str.charAt(i)) < 0) {
							sb.append(str.charAt(i));
						}
					}
					tmp = sb.toString();
					et_user_pwd.setText(tmp);
				}
			}
		});

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_title_back:
			// Both back controls close this screen through AppManager by class.
			AppManager.getInstance().finishActivity(LoginActivity.class);
			break;

		case R.id.tv_title_back:
			AppManager.getInstance().finishActivity(LoginActivity.class);
			break;

		case R.id.tv_register:
			// This screen is finished before registration opens, while the forgot-password case
			// below leaves it in place underneath.
			AppManager.getInstance().finishActivity(LoginActivity.this);
			it = new Intent(LoginActivity.this, RegisteActivity.class);
			startActivity(it);
			break;

		case R.id.tv_forget_pwd:
			it = new Intent(LoginActivity.this, ForgotPwdActivity.class);
			startActivity(it);
			break;

		case R.id.bt_login:
			String userMob = et_mobile.getText().toString().trim();
			String userPwd = et_user_pwd.getText().toString().trim();
			// The empty check comes first, so an all-space number gets the empty message rather
			// than the length one.
			if (!TextUtils.isEmpty(userMob) && !TextUtils.isEmpty(userPwd)) {
				// The trimmed number must have 11 digits; surrounding spaces do not count.
				if(userMob.length() == MOBILE_LENGTH){
					// The runnable gets the handler, which later dismisses the dialog created just
					// after this call.
					ThreadUtil.execute(new LoginRunnable(LoginActivity.this,
							userMob, userPwd, handler));
					progress = new ProgressDialog(LoginActivity.this);
					progress.setMessage("\u6b63\u5728\u767b\u9646\u2026");
					progress.setCanceledOnTouchOutside(false);
					progress.show();
				}else{
					Toast.makeText(LoginActivity.this, "\u624b\u673a\u53f7\u7801\u957f\u5ea6\u4e0d\u6b63\u786e", Toast.LENGTH_SHORT).show();
					// Only the number field is cleared; the password stays.
					et_mobile.setText("");
				}
			} else {
				Toast.makeText(LoginActivity.this, "\u624b\u673a\u53f7\u6216\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.imv_qq:
			// Login starts only without a valid session; with one, the click does nothing.
			if (!mQQAuth.isSessionValid()) {
				IUiListener listener = new BaseUiListener() {
					@Override
					protected void doComplete(JSONObject values) {
					}
				};
				// The same listener goes to both SDK objects, and its doComplete override adds
				// nothing beyond the toast in onComplete.
				mQQAuth.login(this, SCOPE, listener);
				mTencent.login(this, SCOPE, listener);
			}
			break;
		}
	}
	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
			// The response is appended to the toast text, then cast to JSONObject for doComplete,
			// which subclasses override.
			AppUtil.showToast(LoginActivity.this, "\u767b\u5f55\u6210\u529f" + response);
			doComplete((JSONObject)response);
		}

		protected void doComplete(JSONObject values) {
		}

		@Override
		public void onError(UiError e) {
			AppUtil.showToast(LoginActivity.this, "\u767b\u5f55\u5931\u8d25");
		}

		@Override
		public void onCancel() {
			AppUtil.showToast(LoginActivity.this, "\u53d6\u6d88\u767b\u5f55");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is forwarded to the Tencent instance, and super is not called.
		mTencent.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Created while the activity is constructed, so messages are handled on that thread's looper,
	 * the main thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The dialog is dismissed for every message, including codes other than 2 and 10,
			// which do nothing else.
			progress.dismiss();
			switch (msg.what) {
			// Code 2 is success: the box state at this moment decides whether the trimmed fields
			// are saved, then the screen closes and UploadJpushidRunnable is queued.
			case 2:
				AppUtil.showToast(LoginActivity.this, "\u767b\u5f55\u6210\u529f");
				if (cb_remeber_me.isChecked()) {
					// 记住密码: saved where the check box restores them from
					getSharedPreferences("user_info", MODE_PRIVATE).edit()
							.putString("mobile", et_mobile.getText().toString().trim())
							.putString("pwd", et_user_pwd.getText().toString().trim()).commit();
				}
				AppManager.getInstance().finishActivity(LoginActivity.this);				
				ThreadUtil.execute(new UploadJpushidRunnable(getApplicationContext()));
				break;
			case 10:
				// Code 10 expects msg.obj to be a String and shows it as the toast text.
				AppUtil.showToast(LoginActivity.this, (String) msg.obj);
				break;
			}
		}

	};
}
