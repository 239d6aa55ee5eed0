/*
 * Hosts the main screen: a FragmentTabHost with four fragment tabs, switched by five custom
 * bottom-bar frames whose icons and label colors are restyled by hand on each switch. The camera,
 * find and mine frames open their tab only when AppUtil.isLogin() holds, and otherwise start
 * LoginActivity. The camera frame also opens a bottom dialog that starts the system camera or the
 * gallery. onActivityResult then forwards the chosen image Uri to UpdateUserAlbumActivity. Touch
 * events are passed to registered listeners, the back key needs two presses within two seconds to
 * leave, and an app-running flag in SPUtil is set on create and cleared on exit.
 */
package com.ralvonia.gooohi.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.fragment.MineFragment;
import com.ralvonia.gooohi.fragment.NowFindFragment;
import com.ralvonia.gooohi.fragment.ReserveFragment;
import com.ralvonia.gooohi.fragment.ShareTableFragment;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.ImageCompressUtil;
import com.ralvonia.gooohi.util.SPUtil;
import com.ralvonia.gooohi.view.BadgeView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class MainTableActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Time in milliseconds of the last back press that showed the exit toast; with the starting 0,
	 * the first press always shows the toast.
	 */
	private long exitTime = 0;

	/**
	 * Static, so it refers to the tab host set by the most recent initView of any instance.
	 */
	public static FragmentTabHost mTabHost;

	private FrameLayout fl_bottom_reserve;

	private FrameLayout fl_bottom_sharetable;

	private FrameLayout fl_bottom_camera;

	private FrameLayout fl_bottom_find;

	/**
	 * Static counter badge on the mine frame, created in initView; it is shown only for a non-zero
	 * stored count and hidden whenever the mine frame is clicked.
	 */
	public static BadgeView badge_mine;

	private FrameLayout fl_bottom_mine;

	private TextView tv_order, tv_event, tv_add, tv_find, tv_mine;

	private ImageView iv_order, iv_event, iv_add, iv_find, iv_mine;

	/**
	 * Kept in registration order; a listener added twice is called twice for each event.
	 */
	private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<>(10);
	/**
	 * Tab i hosts fragments[i] under the tag "i", so setCurrentTab indices 0 to 3 follow this
	 * order; there are four tabs but five bottom frames, so frame positions and tab indices
	 * differ.
	 */
	private final Class[] fragments = { ReserveFragment.class, ShareTableFragment.class, NowFindFragment.class, MineFragment.class };
	/**
	 * 底部栏5个特定点击处
	 */
	private List<FrameLayout> listf = new ArrayList<>();

	/**
	 * Lets other code observe raw touches on this activity; the boolean it returns is discarded by
	 * dispatchTouchEvent.
	 */
	public interface MyOnTouchListener {
		boolean dispatchTouchEvent(MotionEvent ev);
	}

	/**
	 * Returns true without adding items, so the options menu stays empty.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Every registered listener sees each event before normal view dispatch; no listener can
	 * consume it, because only super's result is returned.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		for (MyOnTouchListener listener : onTouchListeners) {
			listener.dispatchTouchEvent(ev);
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 注册MyOnTouchListener监听
	 * @param myOnTouchListener
	 */
	public void registerMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
		// No duplicate check, and the listener stays referenced by this activity until
		// unregisterMyOnTouchListener removes it.
		onTouchListeners.add(myOnTouchListener);
	}

	/**
	 * 注销MyOnTouchListener监听
	 * @param myOnTouchListener
	 */
	public void unregisterMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
		// Removes only the first matching entry; a listener that was never added is ignored.
		onTouchListeners.remove(myOnTouchListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tab_main_activity);

		// Marks the app as running before the UI is built; exitApp stores false on the confirming
		// back press.
		SPUtil.saveAppisrun(getApplicationContext(), true);

		initView();
	}

	private void initView() {
		fl_bottom_reserve = (FrameLayout) findViewById(R.id.fl_bottom_reserve);
		fl_bottom_sharetable = (FrameLayout) findViewById(R.id.fl_bottom_sharetable);
		fl_bottom_camera = (FrameLayout) findViewById(R.id.fl_bottom_camera);
		fl_bottom_find = (FrameLayout) findViewById(R.id.fl_bottom_find);
		fl_bottom_mine = (FrameLayout) findViewById(R.id.fl_bottom_mine);

		tv_order = (TextView) findViewById(R.id.tv_order);
		tv_event = (TextView) findViewById(R.id.tv_event);
		tv_add = (TextView) findViewById(R.id.tv_add);
		tv_find = (TextView) findViewById(R.id.tv_find);
		tv_mine = (TextView) findViewById(R.id.tv_mine);

		iv_order = (ImageView) findViewById(R.id.iv_order);
		iv_event = (ImageView) findViewById(R.id.iv_event);
		iv_add = (ImageView) findViewById(R.id.iv_add);
		iv_find = (ImageView) findViewById(R.id.iv_find);
		iv_mine = (ImageView) findViewById(R.id.iv_mine);

		// The first tab is selected below without going through onClick, so its highlighted icon
		// and pink label are set here, matching setBackGroundPink0.
		iv_order.setBackground(getResources().getDrawable(R.drawable.shouye1));
		tv_order.setTextColor(getResources().getColor(R.color.main_zt_pink));

		fl_bottom_reserve.setOnClickListener(this);
		fl_bottom_sharetable.setOnClickListener(this);
		fl_bottom_camera.setOnClickListener(this);
		fl_bottom_find.setOnClickListener(this);
		fl_bottom_mine.setOnClickListener(this);

		listf.add(fl_bottom_reserve);
		listf.add(fl_bottom_sharetable);
		listf.add(fl_bottom_camera);
		listf.add(fl_bottom_find);
		listf.add(fl_bottom_mine);

		// setup must run before any addTab; R.id.realtabcontent is the container the tab fragments
		// are placed in.
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

		final int count = fragments.length;
		for (int i = 0; i < count; i++) {
			// The tag and indicator are both the index as text, for example "2" for
			// NowFindFragment.
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(i + "").setIndicator(i + "");
			mTabHost.addTab(tabSpec, fragments[i], null);
		}

		mTabHost.setCurrentTab(0);

		setColor(0);

		// Badge count persisted by SPUtil; with 0 the badge is created but never shown here.
		final int minereddot_count = SPUtil.getMinecount(getApplicationContext());
		badge_mine = new BadgeView(this, fl_bottom_mine);
		badge_mine.setTextColor(Color.WHITE);
		badge_mine.setBadgeBackgroundColor(Color.RED);
		badge_mine.setTextSize(11);
		if(minereddot_count != 0){
			badge_mine.setText(minereddot_count + "");
			badge_mine.toggle();
		}
	}

	@Override
	public void onClick(View v) {
		// Selecting a tab does not restyle the bottom bar, so each branch calls the matching
		// setBackGroundPink method and setColor itself.
		switch (v.getId()) {
			case R.id.fl_bottom_reserve:
				mTabHost.setCurrentTab(0);
				setBackGroundPink0();
				setColor(0);
				break;
			case R.id.fl_bottom_sharetable:
				mTabHost.setCurrentTab(1);
				setBackGroundPink1();
				setColor(1);
				break;
			case R.id.fl_bottom_camera:
				// Without a login the current tab stays and LoginActivity starts. With one, tab 2
				// is shown with the find frame highlighted, then the camera/gallery dialog opens.
				if(!AppUtil.isLogin()){
					AppUtil.showToast(getApplicationContext(), "请登录");
					final Intent it = new Intent(this, LoginActivity.class);
					startActivity(it);
				}else{
					mTabHost.setCurrentTab(2);
					setBackGroundPink3();
					setColor(3);
					cameraDialog();
				}
				break;
			case R.id.fl_bottom_find:
				if(!AppUtil.isLogin()){
					AppUtil.showToast(getApplicationContext(), "请登录");
					final Intent it = new Intent(this, LoginActivity.class);
					startActivity(it);
				}else{
					mTabHost.setCurrentTab(2);
					setBackGroundPink3();
					setColor(3);
				}
				break;
			case R.id.fl_bottom_mine:
				// Hidden on every click of the mine frame, before the login check, so the badge
				// goes away even when login is required.
				if(badge_mine != null){
					badge_mine.hide();
				}
				if(!AppUtil.isLogin()){
					AppUtil.showToast(getApplicationContext(), "请登录");
					final Intent it = new Intent(this, LoginActivity.class);
					startActivity(it);
				}else {
					mTabHost.setCurrentTab(3);
					setBackGroundPink4();
					setColor(4);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 切换到拼桌页
	 */
	public void touch() {
		// Same steps as a click on the share-table frame, for callers outside the bottom bar.
		mTabHost.setCurrentTab(1);
		setBackGroundPink1();
		setColor(1);
	}

	/**
	 * Gives each of the five frames in listf a fully transparent background.
	 */
	private void setColor(int i) {
		for (int j = 0; j < listf.size(); j++) {
			if (i == j) {
				listf.get(i).setBackgroundColor(Color.parseColor("#00000000"));
			} else {
				listf.get(j).setBackgroundColor(Color.parseColor("#00000000"));
			}
		}
	}


	/**
	 * Every BACK event is consumed, key-ups and repeats included, so the default back handling
	 * never runs. Only the first ACTION_DOWN of a press (repeat count 0) reaches exitApp, so
	 * holding the key counts as one press.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean isSend = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (event.getRepeatCount() == 0) {
					exitApp();
				}
			}
			isSend = true;
		} else {
			isSend = super.dispatchKeyEvent(event);
		}
		return isSend;
	}

	/**
	 * Example: a press at t=10000 ms with exitTime 0 gives 10000 > 2000, so the toast shows and
	 * exitTime becomes 10000. A press at 11500 gives 1500, so the activity is finished and the
	 * running flag cleared. A press at 13000 instead would show the toast again.
	 */
	private void exitApp() {
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			AppUtil.showToast(this, "再按一次退出程序");
			exitTime = System.currentTimeMillis();
		} else {
			AppManager.getInstance().finishActivity(this);
			SPUtil.saveAppisrun(getApplicationContext(), false);
		}
	}

	/**
	 * 首页
	 */
	private void setBackGroundPink0() {
		// Each setBackGroundPinkN sets all five icons and labels: the selected one gets its "1"
		// drawable and a pink label, the rest their "0" drawable and black. Any one call therefore
		// fully replaces the previous styling.
		iv_order.setBackground(getResources().getDrawable(R.drawable.shouye1));
		iv_event.setBackground(getResources().getDrawable(R.drawable.pinzhuo0));
		iv_add.setBackground(getResources().getDrawable(R.drawable.paizhao0));
		iv_find.setBackground(getResources().getDrawable(R.drawable.cike0));
		iv_mine.setBackground(getResources().getDrawable(R.drawable.wode0));

		tv_order.setTextColor(getResources().getColor(R.color.main_zt_pink));
		tv_event.setTextColor(getResources().getColor(R.color.black));
		tv_add.setTextColor(getResources().getColor(R.color.black));
		tv_find.setTextColor(getResources().getColor(R.color.black));
		tv_mine.setTextColor(getResources().getColor(R.color.black));
	}

	/**
	 * 拼桌
	 */
	private void setBackGroundPink1() {
		iv_order.setBackground(getResources().getDrawable(R.drawable.shouye0));
		iv_event.setBackground(getResources().getDrawable(R.drawable.pinzhuo1));
		iv_add.setBackground(getResources().getDrawable(R.drawable.paizhao0));
		iv_find.setBackground(getResources().getDrawable(R.drawable.cike0));
		iv_mine.setBackground(getResources().getDrawable(R.drawable.wode0));

		tv_order.setTextColor(getResources().getColor(R.color.black));
		tv_event.setTextColor(getResources().getColor(R.color.main_zt_pink));
		tv_add.setTextColor(getResources().getColor(R.color.black));
		tv_find.setTextColor(getResources().getColor(R.color.black));
		tv_mine.setTextColor(getResources().getColor(R.color.black));
	}

	/**
	 * 照片
	 */
	private void setBackGroundPink2() {
		iv_order.setBackground(getResources().getDrawable(R.drawable.shouye0));
		iv_event.setBackground(getResources().getDrawable(R.drawable.pinzhuo0));
		iv_add.setBackground(getResources().getDrawable(R.drawable.paizhao1));
		iv_find.setBackground(getResources().getDrawable(R.drawable.cike0));
		iv_mine.setBackground(getResources().getDrawable(R.drawable.wode0));

		tv_order.setTextColor(getResources().getColor(R.color.black));
		tv_event.setTextColor(getResources().getColor(R.color.black));
		tv_add.setTextColor(getResources().getColor(R.color.main_zt_pink));
		tv_find.setTextColor(getResources().getColor(R.color.black));
		tv_mine.setTextColor(getResources().getColor(R.color.black));
	}

	/**
	 * 发现
	 */
	private void setBackGroundPink3() {
		iv_order.setBackground(getResources().getDrawable(R.drawable.shouye0));
		iv_event.setBackground(getResources().getDrawable(R.drawable.pinzhuo0));
		iv_add.setBackground(getResources().getDrawable(R.drawable.paizhao0));
		iv_find.setBackground(getResources().getDrawable(R.drawable.cike1));
		iv_mine.setBackground(getResources().getDrawable(R.drawable.wode0));

		tv_order.setTextColor(getResources().getColor(R.color.black));
		tv_event.setTextColor(getResources().getColor(R.color.black));
		tv_add.setTextColor(getResources().getColor(R.color.black));
		tv_find.setTextColor(getResources().getColor(R.color.main_zt_pink));
		tv_mine.setTextColor(getResources().getColor(R.color.black));
	}

	/**
	 * 我的
	 */
	private void setBackGroundPink4() {
		iv_order.setBackground(getResources().getDrawable(R.drawable.shouye0));
		iv_event.setBackground(getResources().getDrawable(R.drawable.pinzhuo0));
		iv_add.setBackground(getResources().getDrawable(R.drawable.paizhao0));
		iv_find.setBackground(getResources().getDrawable(R.drawable.cike0));
		iv_mine.setBackground(getResources().getDrawable(R.drawable.wode1));

		tv_order.setTextColor(getResources().getColor(R.color.black));
		tv_event.setTextColor(getResources().getColor(R.color.black));
		tv_add.setTextColor(getResources().getColor(R.color.black));
		tv_find.setTextColor(getResources().getColor(R.color.black));
		tv_mine.setTextColor(getResources().getColor(R.color.main_zt_pink));
	}

	/**
	 * Rebound to new dialog views on each cameraDialog call.
	 */
	private Button btn_paizhao;
	private Button btn_xiangpian;
	private Button btn_cancel_alertdialog;

	/**
	 * 弹出相机和相册的选择框
	 */
	private void cameraDialog() {
		// Inflated without a parent, so the root's size attributes are not applied; the window
		// size is set explicitly below.
		final View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.cameradialog, null);
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final AlertDialog mAlertDialog = builder.create();
		// show() must come before setContentView: an AlertDialog builds its own content on first
		// show, which would replace a view set earlier.
		mAlertDialog.show();
		mAlertDialog.getWindow().setContentView(view);
		mAlertDialog.getWindow().setGravity(Gravity.BOTTOM);

		final int width = mAlertDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		final int height = mAlertDialog.getWindow().getWindowManager().getDefaultDisplay().getHeight();
		// Full display width and a fixed height of 550 pixels, anchored to the bottom by the
		// gravity above.
		mAlertDialog.getWindow().setLayout(width, 550);

		btn_paizhao = (Button) mAlertDialog.findViewById(R.id.btn_paizhao);
		btn_xiangpian = (Button) mAlertDialog.findViewById(R.id.btn_xiangpian);
		btn_cancel_alertdialog = (Button) mAlertDialog.findViewById(R.id.btn_cancel_alertdialog);
		btn_xiangpian.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mAlertDialog.dismiss();
				// The picked image comes back to onActivityResult under PHOTO_ZOOM, with its Uri
				// in data.
				final Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);// 调用Android系统自带的一个图库
				startActivityForResult(intent, PHOTO_ZOOM);
			}
		});

		btn_paizhao.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mAlertDialog.dismiss();
				final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes its photo to temp.jpg in external storage and returns no Uri.
				// onActivityResult rebuilds this same path for PHOTO_GRAPH, so the two file names
				// must stay in step.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
				startActivityForResult(intent, PHOTO_GRAPH);// 用户点击了从照相机获取
			}
		});

		btn_cancel_alertdialog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});

	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode != NONE){
			if(requestCode == PHOTO_GRAPH){
				final Intent it = new Intent(this, UpdateUserAlbumActivity.class);
				it.putExtra("uri", Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/temp.jpg")));
				startActivity(it);
			}
			if(data != null){
				// A gallery pick returns its image Uri in data; it goes on to the share screen as the
				// camera's photo does.
				if(requestCode == PHOTO_ZOOM){
					final Intent it = new Intent(this, UpdateUserAlbumActivity.class);
					it.putExtra("uri", data.getData());
					startActivity(it);
				}
				// Lets FragmentActivity pass the result on to fragments, but only when the result
				// was not cancelled and data is non-null.
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}


	private static final int NONE = 0;
	/**
	 * Latest image decoded by mResizeImageCallback.
	 */
	private Bitmap bitmap;
	private static final int PHOTO_GRAPH = 1;// 拍照
	private static final int PHOTO_ZOOM = 2;// 相册
	private static final String IMAGE_UNSPECIFIED = "image/*";

	/**
	 * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
	 * has one, such as the main thread.
	 */
	public void addSelectedPic(Uri sourceUri) {
		ImageCompressUtil.resizeImageAsync(this, sourceUri, new Handler(), mResizeImageCallback, true);
	}

	public final ImageCompressUtil.ResizeImageResultCallback mResizeImageCallback = new ImageCompressUtil.ResizeImageResultCallback() {
		@Override
		public void onResizeResult(byte[] imageBuffer, boolean isResizeSuccessful) {
			// A null buffer leaves bitmap at its previous value.
			if(imageBuffer != null){
				bitmap = BitmapFactory.decodeByteArray(imageBuffer, 0, imageBuffer.length);
			}
		}
	};

	/**
	 * 转换图片成base64编码
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		// Returns null when bitmap is null or an IOException occurs. Otherwise the bitmap is
		// JPEG-encoded at quality 100 and then Base64-encoded with DEFAULT flags, whose output
		// contains line breaks.
		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			if(bitmap != null){
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				baos.flush();
				baos.close();

				// Reading after close works because closing a ByteArrayOutputStream has no effect
				// on its buffer.
				final byte[] bitmapBytes = baos.toByteArray();

				result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			}
		}catch (IOException e){
			e.printStackTrace();
		}finally {
			try {
				if(baos != null){
					baos.flush();
					baos.close();
				}
			}catch (IOException e){
				e.printStackTrace();
			}
		}
		return result;
	}
}
