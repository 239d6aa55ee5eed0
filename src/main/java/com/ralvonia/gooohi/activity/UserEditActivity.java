/*
 * Loads a profile by uid on a worker thread, fills the form from the answer, and lets the user
 * edit and save it, pick a gender in a dialog, replace the avatar and change the password. Each
 * network step runs as a runnable on ThreadUtil and reports back through one of two Handlers on
 * the main thread: handler takes the profile load, the save and the avatar upload, and pwdhandler
 * takes the password change. Gender is kept as a code string and turned into a label only by
 * showGender. A captured or picked photo goes through ImageCompressUtil, whose callback shows it
 * and uploads it.
 */
package com.ralvonia.gooohi.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.bean.UserCenterInfoBean;
import com.ralvonia.gooohi.dialog.RemindInfoDialog;
import com.ralvonia.gooohi.runnable.ChangePwdRunnable;
import com.ralvonia.gooohi.runnable.FillUserInfoRunnable;
import com.ralvonia.gooohi.runnable.GetUserInfoRunnable;
import com.ralvonia.gooohi.runnable.UserHeadEditRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.ImageCompressUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.SPUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * The signed-in user's own profile: shows it, saves nickname, area, gender and signature, sets a
 * new avatar from the camera or the gallery and changes the password.
 */
public class UserEditActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_title_name;
	private TextView tv_title_back;
	private ImageView iv_title_back;
	private ImageView iv_user_center_head;//头像
	private EditText et_user_center_name;//昵称
	private EditText tv_user_center_addr;//地区
	private TextView tv_user_center_gender;//性别
	private EditText et_user_center_sign;//签名
	private EditText et_old_pwd;
	private EditText et_new_pwd;
	private Button btn_confirm;//保存资料
	private Button btn_ok;//修改密码
	private String uid;
	/**
	 * Gender code sent on save; it stays "0" until the loaded profile or the gender dialog
	 * replaces it, so a save made before the profile arrives sends code 0.
	 */
	private String gender = "0";
	/**
	 * Created in loaddata and cancelled at the start of every message handler receives, so it has
	 * to exist before any runnable that posts to handler is started.
	 */
	private RemindInfoDialog remind_dialog = null;
	/**
	 * Avatar display shows a stub while loading and placeholders for an empty URL or a failure,
	 * caches in memory and on disc, and decodes as RGB_565, two bytes per pixel instead of
	 * ARGB_8888's four.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.useredit_activity);
		// initView must run before loaddata, because it sets uid, which GetUserInfoRunnable
		// receives, and binds the views that handler fills.
		initView();
		loaddata();
	}

	private void initView() {
		// A uid extra in the intent wins; without one, the signed-in user's uid from AppConfig is
		// used.
		uid = getIntent().getStringExtra("uid");
		if (uid == null) {
			uid = AppConfig.user.getUser().getUid();
		}
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_back = (TextView) findViewById(R.id.tv_title_back);
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_user_center_head = (ImageView) findViewById(R.id.iv_user_center_head);
		et_user_center_name = (EditText) findViewById(R.id.et_user_center_name);
		tv_user_center_addr = (EditText) findViewById(R.id.tv_user_center_addr);
		tv_user_center_gender = (TextView) findViewById(R.id.tv_user_center_gender);
		et_user_center_sign = (EditText) findViewById(R.id.et_user_center_sign);
		et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);
		et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		btn_ok = (Button) findViewById(R.id.btn_ok);

		tv_title_back.setText("返回");
		tv_title_name.setText("编辑资料");
		iv_title_back.setVisibility(View.VISIBLE);
		//转为大写，并去除特殊字符, as login does
		ForgotPwdActivity.capsPwd(et_old_pwd);
		ForgotPwdActivity.capsPwd(et_new_pwd);

		iv_title_back.setOnClickListener(this);
		tv_title_back.setOnClickListener(this);
		iv_user_center_head.setOnClickListener(this);
		tv_user_center_gender.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
		case R.id.tv_title_back:
			// Finishing through AppManager removes this screen from its list first, so the removal
			// in onDestroy then finds nothing and changes nothing.
			AppManager.getInstance().finishActivity(this);
			break;
		case R.id.iv_user_center_head:
			headDialog();
			break;
		case R.id.tv_user_center_gender:
			genderDialog();
			break;
		case R.id.btn_confirm://保存资料
			// All four texts are trimmed, and gender goes out as the stored code, not the label
			// shown. On success, handler reads the same fields again when the message arrives, so
			// the text present at that moment is what gets stored locally.
			ThreadUtil.execute(new FillUserInfoRunnable(this, et_user_center_name.getText().toString().trim(),
					tv_user_center_addr.getText().toString().trim(), gender,
					et_user_center_sign.getText().toString().trim(), handler));
			break;
		case R.id.btn_ok://修改密码
			String newpwd = et_new_pwd.getText().toString().trim();
			// Only the trimmed length of the new password is checked: "abc12" has 5 characters, so
			// it shows the toast and nothing is sent. The old password is not checked here.
			if (newpwd.length() < 6) {
				AppUtil.showToast(this, "密码长度不小于6位");
				return;
			}
			// Password results go to pwdhandler, which never touches remind_dialog.
			ThreadUtil.execute(new ChangePwdRunnable(this, et_old_pwd.getText().toString().trim(), newpwd, pwdhandler));
			break;
		default:
			break;
		}
	}

	//加载网络数据
	private void loaddata() {
		// A new dialog is made on each call, and it stays up until handler's first message cancels
		// it.
		remind_dialog = new RemindInfoDialog(this);
		remind_dialog.setContent(R.string.remind_dialog_loading, R.string.remind_dialog_load_fail, R.string.remind_dialog_load_success);
		remind_dialog.show();
		ThreadUtil.execute(new GetUserInfoRunnable(uid, handler));
	}

	/**
	 * Any code other than "1" or "2", including "0" or an unexpected value, shows the third label.
	 */
	private void showGender() {
		if (gender.equals("1")) {
			tv_user_center_gender.setText("男");
		} else if (gender.equals("2")) {
			tv_user_center_gender.setText("女");
		} else {
			tv_user_center_gender.setText("不告诉你");
		}
	}

	/**
	 * 性别选择框: 0 不告诉你, 1 男, 2 女
	 */
	private void genderDialog() {
		// show() comes before setContentView because AlertDialog installs its own layout when it
		// is first shown and would replace content set earlier; the buttons are then found through
		// the dialog.
		final View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.genderdialog, null);
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		mAlertDialog.show();
		mAlertDialog.getWindow().setContentView(view);
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				// Every button dismisses the dialog. The cancel button matches none of the three
				// ids, so gender keeps its value and showGender only redraws it.
				mAlertDialog.dismiss();
				if (v.getId() == R.id.btn_boy) {
					gender = "1";
				} else if (v.getId() == R.id.btn_girl) {
					gender = "2";
				} else if (v.getId() == R.id.btn_nuknow) {
					gender = "0";
				}
				showGender();
			}
		};
		mAlertDialog.findViewById(R.id.btn_boy).setOnClickListener(listener);
		mAlertDialog.findViewById(R.id.btn_girl).setOnClickListener(listener);
		mAlertDialog.findViewById(R.id.btn_nuknow).setOnClickListener(listener);
		mAlertDialog.findViewById(R.id.btn_gender_cancel).setOnClickListener(listener);
	}

	/**
	 * 弹出相机和相册的选择框
	 */
	private void headDialog() {
		final View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.getheadpic, null);
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		mAlertDialog.show();
		mAlertDialog.getWindow().setContentView(view);
		mAlertDialog.findViewById(R.id.btn_xiangpian).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mAlertDialog.dismiss();
				// ACTION_PICK over external image content; the chosen image's URI comes back in
				// onActivityResult's data.
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent, AppConfig.PHOTO_REQUEST_GALLERY);
			}
		});
		mAlertDialog.findViewById(R.id.btn_paizhao).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mAlertDialog.dismiss();
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera is told to write the full photo to temp.jpg on external storage;
				// onActivityResult builds the same path again instead of reading the result
				// intent.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
				startActivityForResult(intent, AppConfig.PHOTO_REQUEST_TAKEPHOTO);
			}
		});
		mAlertDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or capture returns here and changes nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == AppConfig.PHOTO_REQUEST_TAKEPHOTO) {
			// Resizing runs asynchronously; a Handler made here on the main thread is handed over
			// together with mResizeImageCallback.
			ImageCompressUtil.resizeImageAsync(this, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")),
					new Handler(), mResizeImageCallback, true);
		} else if (requestCode == AppConfig.PHOTO_REQUEST_GALLERY && data != null) {
			ImageCompressUtil.resizeImageAsync(this, data.getData(), new Handler(), mResizeImageCallback, true);
		}
	}

	/**
	 * Shows the resized JPEG and uploads it as Base64.
	 */
	public final ImageCompressUtil.ResizeImageResultCallback mResizeImageCallback = new ImageCompressUtil.ResizeImageResultCallback() {
		@Override
		public void onResizeResult(byte[] imageBuffer, boolean isResizeSuccessful) {
			// A null buffer leaves both the avatar and the server unchanged. isResizeSuccessful is
			// not read, so any non-null buffer is shown and sent.
			if (imageBuffer != null) {
				iv_user_center_head.setImageBitmap(BitmapFactory.decodeByteArray(imageBuffer, 0, imageBuffer.length));
				// Base64.DEFAULT breaks lines every 76 characters. The upload result comes back to
				// handler.
				ThreadUtil.execute(new UserHeadEditRunnable(UserEditActivity.this,
						Base64.encodeToString(imageBuffer, Base64.DEFAULT), handler));
			}
		}
	};

	/**
	 * GetUserInfoRunnable: 1, 403, 10; FillUserInfoRunnable: 0, 10; UserHeadEditRunnable: 2, 10.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The loading dialog is cancelled for every message, including save and avatar results
			// that arrive after it is already gone.
			remind_dialog.cancel();
			switch (msg.what) {
			case 0:
				AppUtil.showToast(UserEditActivity.this, "保存成功");
				// the saved profile is used at once, as the next login would give it
				UserCenterInfoBean me = AppConfig.user.getUser();
				me.setUsername(et_user_center_name.getText().toString().trim());
				me.setArea(tv_user_center_addr.getText().toString().trim());
				me.setGender(gender);
				me.setSignature(et_user_center_sign.getText().toString().trim());
				SPUtil.saveUserInfo(UserEditActivity.this, AppConfig.user);
				break;
			case 1:
				// The profile arrives as a JSON String in msg.obj and is mapped by JsonUtil.
				UserCenterInfoBean usercenterinfo = JsonUtil.Json2T((String) msg.obj, UserCenterInfoBean.class);
				ImageLoader.getInstance().displayImage(usercenterinfo.getAvatar(), iv_user_center_head, options);
				et_user_center_name.setText(usercenterinfo.getUsername());
				tv_user_center_addr.setText(usercenterinfo.getArea());
				et_user_center_sign.setText(usercenterinfo.getSignature());
				// The server's gender code is kept, so a later save sends it back unchanged unless
				// the dialog changes it.
				gender = usercenterinfo.getGender();
				showGender();
				break;
			case 2:
				AppUtil.showToast(UserEditActivity.this, "头像修改成功");
				break;
			case 403:
				// 403 opens the login screen on top; this screen stays open beneath it.
				startActivity(new Intent(UserEditActivity.this, LoginActivity.class));
				break;
			case 10:
				// Code 10 carries a message text in msg.obj, which is shown as it is.
				AppUtil.showToast(UserEditActivity.this, (String) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * ChangePwdRunnable: 0, 10 (its 0 would collide with FillUserInfoRunnable's in handler).
	 */
	private Handler pwdhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				AppUtil.showToast(UserEditActivity.this, "密码修改成功");
				// Both fields are cleared only on success; after code 10 they keep their text for
				// another try.
				et_old_pwd.setText("");
				et_new_pwd.setText("");
				break;
			case 10:
				AppUtil.showToast(UserEditActivity.this, (String) msg.obj);
				break;
			default:
				break;
			}
		}
	};
}
