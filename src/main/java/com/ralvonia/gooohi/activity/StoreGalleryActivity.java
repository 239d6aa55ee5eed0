/*
 * Full-screen viewer for one store picture with pinch zoom. initView shows a Bitmap passed in the
 * intent's "bitmap" extra and wraps the ImageView in a PhotoViewAttacher. The options menu drives
 * that attacher to toggle zooming or switch the scale type. A handler accepts a list of bitmaps
 * under code 100, shows the first one and attaches a new PhotoViewAttacher, and loadBitmap runs
 * GetPicBitmapByUrlRunnable with urllist and that handler. onDestroy cleans up the current
 * attacher, and the back key closes the screen with a zoom-out animation.
 */
package com.ralvonia.gooohi.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.adapter.PhotoViewAttacher;
import com.ralvonia.gooohi.runnable.GetPicBitmapByUrlRunnable;
import com.ralvonia.gooohi.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示商家相册大图界面
 */
public class StoreGalleryActivity extends Activity {

	// 图片
	private ImageView iv_nowphoto;
	private Bitmap bitmap;
	private List<String> urllist = new ArrayList<String>();
	private List<Bitmap> bmlist = new ArrayList<Bitmap>();

	private PhotoViewAttacher mAttacher;

	/**
	 * A code 100 message must carry a non-empty List<Bitmap> in msg.obj, because the cast is
	 * unchecked and the first element is read directly.
	 */
	private Handler ihandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				bmlist = (List<Bitmap>) msg.obj;
				iv_nowphoto.setImageBitmap(bmlist.get(0));
				
				// A fresh attacher is bound so that zoom state matches the newly set bitmap; the
				// field now points at this one for the menu and onDestroy.
				mAttacher = new PhotoViewAttacher(iv_nowphoto);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nowgallery_activity);
		initView();
	}

	private void loadBitmap() {
		GetPicBitmapByUrlRunnable loadbmrunnable = new GetPicBitmapByUrlRunnable(
				ihandler, urllist);
		ThreadUtil.execute(loadbmrunnable);
	}

	private void initView() {
		Intent intent = getIntent();
		iv_nowphoto = (ImageView) findViewById(R.id.iv_nowphoto);
		if (intent != null) {
			// If the extra is absent, bitmap stays null and the view shows nothing, but the
			// attacher below is still created so the menu and onDestroy always find a non-null
			// mAttacher.
			bitmap = (Bitmap) intent.getParcelableExtra("bitmap");
			iv_nowphoto.setImageBitmap(bitmap);
		}
		mAttacher = new PhotoViewAttacher(iv_nowphoto);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.photo_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Need to call clean-up
		mAttacher.cleanup();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Runs each time before the menu is shown, so the title follows the current state: while
		// zooming is enabled it shows the disable text, and otherwise the enable text.
		MenuItem zoomToggle = menu.findItem(R.id.menu_zoom_toggle);
		zoomToggle.setTitle(mAttacher.canZoom() ? R.string.menu_zoom_disable
				: R.string.menu_zoom_enable);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every listed menu id counts as handled; only other ids fall through to the superclass
		// result.
		boolean handled = true;

		switch (item.getItemId()) {
		case R.id.menu_zoom_toggle:
			mAttacher.setZoomable(!mAttacher.canZoom());
			break;
		case R.id.menu_scale_fit_center:
			mAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
			break;
		case R.id.menu_scale_fit_start:
			mAttacher.setScaleType(ImageView.ScaleType.FIT_START);
			break;
		case R.id.menu_scale_fit_end:
			mAttacher.setScaleType(ImageView.ScaleType.FIT_END);
			break;
		case R.id.menu_scale_fit_xy:
			mAttacher.setScaleType(ImageView.ScaleType.FIT_XY);
			break;
		case R.id.menu_scale_scale_center:
			mAttacher.setScaleType(ImageView.ScaleType.CENTER);
			break;
		case R.id.menu_scale_scale_center_crop:
			mAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
			break;
		case R.id.menu_scale_scale_center_inside:
			mAttacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}

		return handled;
	}

	// 退出方法
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// finish() comes before overridePendingTransition so that the zoom-out animation applies
		// to this exit; the key event is still passed on to the superclass afterwards.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			this.finish();
			// Build.VERSION.SDK is a string and is parsed here. The transition is requested only
			// at level 5 or above, with 0 meaning no enter animation for the screen underneath.
			if (Integer.valueOf(Build.VERSION.SDK) >= 5) {
				overridePendingTransition(0, R.anim.activityzoomout);
			}
		}
		return super.dispatchKeyEvent(event);
	}

}
