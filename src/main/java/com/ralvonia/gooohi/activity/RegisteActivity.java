/*
 * Runs the sign-up screen. It takes a mobile number, a password entered twice and a verification
 * code. Requesting a code starts GetVerifyRunnable on a background thread and a 60-second
 * countdown that locks the button. Confirming checks the fields in a fixed order and, once all
 * pass, starts RegisteRunnable. Every runnable reports back through reghandler on the main thread.
 * After a successful sign-up it starts LoginRunnable with the same mobile and password, and a
 * later message opens UserEditActivity.
 */
package com.ralvonia.gooohi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.NumberKeyListener;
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
import com.ralvonia.gooohi.runnable.GetVerifyRunnable;
import com.ralvonia.gooohi.runnable.LoginRunnable;
import com.ralvonia.gooohi.runnable.RegisteRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.ThreadUtil;

public class RegisteActivity extends BaseActivity implements View.OnClickListener {
	private ImageView iv_title_back;
	private TextView tv_title_name, tv_register, tv_registration_agreement, tv_privacy_clause, tv_title_back;
	private EditText et_register_mobile, et_register_pwd, et_confirm_pwd, et_verify_code;
	private Button btn_verify_code, btn_confirm_registe;
	private CheckBox eye1, eye2;

	private Intent it;
	private String register_mobile, register_pwd, verify_code, pwd_confirm, register_user_mobile;
	/**
	 * Mobile numbers must be exactly 11 characters, and passwords at least 6 after trimming.
	 */
	private static final int MOBILE_NUM_LENGTH = 11, PWD_LENGTH = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_register_activity);
		initView();
	}

	private void initView() {
		iv_title_back = (ImageView)findViewById(R.id.iv_title_back);
		tv_title_name = (TextView)findViewById(R.id.tv_title_name);
		tv_register = (TextView)findViewById(R.id.tv_register);
		btn_confirm_registe = (Button)findViewById(R.id.btn_confirm_registe);
		tv_registration_agreement = (TextView)findViewById(R.id.tv_registration_agreement);
		tv_privacy_clause = (TextView)findViewById(R.id.tv_privacy_clause);
		eye1 = (CheckBox)findViewById(R.id.cb_eye1);
		eye2 = (CheckBox)findViewById(R.id.cb_eye2);
		tv_title_back = (TextView)findViewById(R.id.tv_title_back);

		tv_title_name.setText("注册");
		tv_register.setText("登录");
		tv_title_back.setText("返回");
		iv_title_back.setVisibility(View.VISIBLE);
		tv_title_back.setOnClickListener(this);
		iv_title_back.setOnClickListener(this);
		tv_register.setOnClickListener(this);
		// These listeners read et_register_pwd and et_confirm_pwd, which are assigned further
		// down. That only works because the callbacks fire after initView has returned.
		eye1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					et_register_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					et_register_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});
		eye2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					et_confirm_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					et_confirm_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});
		et_register_mobile = (EditText) findViewById(R.id.et_register_mobile);
		// Returning null from an InputFilter keeps the typed text as it is. So on this field only
		// the length filter that follows changes input, cutting it to 11 characters.
		InputFilter filter = new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				return null;
			}
		};
		InputFilter lengthfilter = new InputFilter.LengthFilter(MOBILE_NUM_LENGTH);
		et_register_mobile.setFilters(new InputFilter[] { filter, lengthfilter });
		// Together with the 11-character cap, this lets the field hold at most 11 decimal digits.
		et_register_mobile.setKeyListener(new NumberKeyListener() {
			@Override
			public int getInputType() {
				// The mask is handed over as the input type unchanged; only getAcceptedChars decides
				// which keys are let through, here 0 to 9.
				return InputType.TYPE_MASK_VARIATION;
			}

			@Override
			protected char[] getAcceptedChars() {
				char[] numberChars = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
				return numberChars;
			}
		});

		et_register_pwd = (EditText)findViewById(R.id.et_register_pwd);
		// Like the mobile field's first filter, this one returns null and leaves input unchanged.
		InputFilter filter2 = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				return null;
			}
		};
		// This is the AllCaps filter, so letters typed into the password become
		// upper case before they are checked or sent.
		InputFilter capsfilter2 = new InputFilter.AllCaps();
		et_register_pwd.setFilters(new InputFilter[] { filter2, capsfilter2 });
		// Strips punctuation, tab and newline characters from the password as it is typed. Calling
		// setText inside afterTextChanged fires this watcher again, and the tmp comparison is what
		// ends that loop. For example, typing "!" after "a": beforeTextChanged saves "a",
		// afterTextChanged sees "a!", rebuilds "a" and sets it. The next pass sees "a" against
		// "a!" and sets "a" again. The third pass sees "a" against "a", so it stops.
		et_register_pwd.addTextChangedListener(new TextWatcher() { // 去除特殊字符
			// Holds the text from just before the latest change. afterTextChanged compares against
			// it and also overwrites it.
			String tmp = "";
			// Any character found in this string is dropped from the password. All other
			// characters, including letters and digits, are kept.
			String digits = "!@#$%^&()_+:'`,.~=/\\:*?<>|\"\n\t";

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// setText puts the cursor back at the start, so it is moved to the end on each
				// change to keep typing in order.
				et_register_pwd.setSelection(s.length()); // 光标移到末尾
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				tmp = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				// Any edit at all, not only one that adds a stripped character, ends in one
				// setText. The nested pass then finds the text unchanged and stops.
				if (!str.equals(tmp)) {
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < str.length(); i++) {
						if (digits.indexOf(str.charAt(i)) < 0) {
							sb.append(str.charAt(i));
						}
					}
					tmp = sb.toString();
					et_register_pwd.setText(tmp);
					return;
				}
			}
		});

		et_confirm_pwd = (EditText)findViewById(R.id.et_confirm_pwd);
		InputFilter filter3 = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				return null;
			}
		};
		InputFilter capsfilter3 = new InputFilter.AllCaps();
		et_confirm_pwd.setFilters(new InputFilter[] { filter3, capsfilter3 });
		// Same stripping and cursor handling as the first password field, so both fields clean
		// input the same way before they are compared.
		et_confirm_pwd.addTextChangedListener(new TextWatcher() {
			String tmp = "";
			String digits = "!@#$%^&()_+:'`,.~=/\\:*?<>|\"\n\t";

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				et_confirm_pwd.setSelection(s.length());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				tmp = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				if (!str.equals(tmp)) {
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < str.length(); i++) {
						if (digits.indexOf(str.charAt(i)) < 0) {
							sb.append(str.charAt(i));
						}
					}
					tmp = sb.toString();
					et_confirm_pwd.setText(tmp);
					return;
				}
			}
		});

		et_verify_code = (EditText)findViewById(R.id.et_verify_code);
		btn_verify_code = (Button)findViewById(R.id.btn_verify_code);
		btn_confirm_registe = (Button)findViewById(R.id.btn_confirm_registe);
		btn_verify_code.setOnClickListener(this);
		btn_confirm_registe.setOnClickListener(this);
		tv_registration_agreement.setOnClickListener(this);
		tv_privacy_clause.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;
		case R.id.tv_title_back:
		    AppManager.getInstance().finishActivity(this);
			break;
		case R.id.tv_register:
			AppManager.getInstance().finishActivity(RegisteActivity.class);
			break;
		case R.id.btn_verify_code:
			register_mobile = et_register_mobile.getText().toString().trim();
			// A code is requested only for an 11-character number that starts with "1". Any other
			// input shows a toast, and nothing is sent.
			if (!TextUtils.isEmpty(register_mobile) && register_mobile.length() == MOBILE_NUM_LENGTH) {
				if (register_mobile.startsWith("1")) {
					// The network request runs off the main thread. Its result comes back later as
					// a message to reghandler.
					ThreadUtil.execute(new GetVerifyRunnable(getApplicationContext(), register_mobile, reghandler));
					// The button is locked before any reply arrives. Only VerifyCount.onFinish
					// unlocks it, after 60000 ms with a tick every 1000 ms.
					btn_verify_code.setClickable(false);
					btn_verify_code.setBackgroundResource(R.drawable.btn_sharetable_shape);
					verifycount = new VerifyCount(60000, 1000);
					verifycount.start();
				} else {
					Toast.makeText(getApplicationContext(), "手机号码格式不正确", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(RegisteActivity.this, R.string.wrong_phone_length, Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_confirm_registe:
			// The four fields are checked in order: mobile present, mobile length, leading "1",
			// password length, passwords equal, code present. The first failing check moves focus
			// to its field and stops, so only one problem shows per click.
			register_user_mobile = et_register_mobile.getText().toString().trim();
			register_pwd = et_register_pwd.getText().toString().trim();
			pwd_confirm = et_confirm_pwd.getText().toString().trim();
			verify_code = et_verify_code.getText().toString().trim();

			if (TextUtils.isEmpty(register_user_mobile)) {
				et_register_mobile.setFocusable(true);
				et_register_mobile.setFocusableInTouchMode(true);
				et_register_mobile.requestFocus();
				AppUtil.showToast(RegisteActivity.this, "手机号码不得为空");
			} else {
				if (register_user_mobile.length() != MOBILE_NUM_LENGTH) {
					AppUtil.showToast(RegisteActivity.this, R.string.wrong_phone_length);
					et_register_mobile.setFocusable(true);
					et_register_mobile.setFocusableInTouchMode(true);
					et_register_mobile.requestFocus();
				} else {
					if (register_user_mobile.startsWith("1")) {
						// Length is measured after trim. For example, " abc12 " becomes "abc12",
						// which is 5 characters and is rejected.
						if (register_pwd.length() < PWD_LENGTH) {
							et_register_pwd.setFocusable(true);
							et_register_pwd.setFocusableInTouchMode(true);
							et_register_pwd.requestFocus();
							AppUtil.showToast(RegisteActivity.this, "密码长度不小于6位");
							et_register_pwd.setHintTextColor(getResources().getColor(R.color.red));
						} else {
							// The comparison is exact, and both fields pass through the same
							// AllCaps filter and stripping, so input differing only in letter case
							// becomes identical before this check.
							if (!register_pwd.equals(pwd_confirm)) {
								et_confirm_pwd.setFocusable(true);
								et_confirm_pwd.setFocusableInTouchMode(true);
								et_confirm_pwd.requestFocus();
								Toast.makeText(RegisteActivity.this, R.string.pwd_different, Toast.LENGTH_SHORT).show();
								et_register_pwd.setHintTextColor(getResources().getColor(R.color.red));
								et_confirm_pwd.setHintTextColor(getResources().getColor(R.color.red));
							} else {
								if (TextUtils.isEmpty(verify_code)) {
									et_verify_code.setFocusable(true);
									et_verify_code.setFocusableInTouchMode(true);
									et_verify_code.requestFocus();
									AppUtil.showToast(RegisteActivity.this, "验证码不得为空");
								} else {
									// This is reached only when every check has passed. The
									// trimmed mobile, code and password go to the background
									// runnable.
									ThreadUtil.execute(new RegisteRunnable(this, register_user_mobile, verify_code, register_pwd, reghandler));
								}
							}
						}
					} else {
						AppUtil.showToast(RegisteActivity.this, "手机号码格式不正确");
						et_register_mobile.setFocusable(true);
						et_register_mobile.setFocusableInTouchMode(true);
						et_register_mobile.requestFocus();
					}
				}
			}
			break;
		case R.id.tv_registration_agreement:
			it = new Intent(RegisteActivity.this, UseAgreementActivity.class);
			startActivity(it);
			break;
		case R.id.tv_privacy_clause:
			it = new Intent(RegisteActivity.this, PrivacyClauseActivity.class);
			startActivity(it);
			break;
		default:
			break;
		}
	}

	/**
	 * Created while the activity is being built, so it handles messages on the main thread and can
	 * touch views and start activities. Each of the three runnables is given this same handler.
	 */
	private Handler reghandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String mobile;
			switch (msg.what) {
			// On success it shows a toast, closes this screen through AppManager, then logs in
			// with the mobile and pwd_confirm. pwd_confirm equals register_pwd, because submission
			// only happens after that check passes.
			case 0:
				// 注册成功
				mobile = (String)msg.obj;
				AppUtil.showToast(RegisteActivity.this, "注册成功，请完善个人信息");
				AppManager.getInstance().finishActivity(RegisteActivity.this);
				ThreadUtil.execute(new LoginRunnable(RegisteActivity.this, register_user_mobile, pwd_confirm, reghandler));
				break;
			case 1:
				AppUtil.showToast(RegisteActivity.this, "请查收验证码");
				break;
			case 2:
				// Opens the user edit screen so the user can finish their profile after signing
				// up.
				Intent it = new Intent(RegisteActivity.this, UserEditActivity.class);
				startActivity(it);
				break;
			// msg.obj is cast to String and shown directly, so any sender using code 10 must
			// attach a String.
			case 10:
				AppUtil.showToast(RegisteActivity.this, (String)msg.obj);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Stays null until the first code request. It is replaced on each new request, and onDestroy
	 * cancels only the latest one.
	 */
	private VerifyCount verifycount;
	@Override
	protected void onDestroy() {
		// a running countdown must not outlive the screen
		if (verifycount != null) verifycount.cancel();
		super.onDestroy();
	}

	/**
	 * Inner class, so it can change btn_verify_code on each tick and restore it when the countdown
	 * ends.
	 */
	class VerifyCount extends CountDownTimer {

		public VerifyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Whole seconds left, using integer division. For example, 45500 ms shows "(45)".
			btn_verify_code.setText("("+millisUntilFinished / 1000+")");
		}

		@Override
		public void onFinish() {
			// Restores the retry label and background, and makes the button clickable again so a
			// new code can be requested.
			btn_verify_code.setText("重新获取");
			btn_verify_code.setBackgroundResource(R.drawable.btn_sharetable_shapepink);
			btn_verify_code.setClickable(true);
		}
	}
	
}
