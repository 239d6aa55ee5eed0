/*
 * Shows one picture, whose URL comes from the "urlstring" intent extra, with pinch zoom from
 * PhotoViewAttacher. initView puts the URL into a one-item list, and loadBitmap passes that list
 * to GetPicBitmapByUrlRunnable on a worker thread. The handler shows the first bitmap when message
 * 100 arrives. The options menu switches zooming and the scale type through the attacher, and the
 * back key closes the screen with a zoom-out exit animation.
 */
package com.ralvonia.gooohi.activity;

import android.app.Activity;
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
import com.ralvonia.gooohi.fragment.NowFindFragment;
import com.ralvonia.gooohi.runnable.GetPicBitmapByUrlRunnable;
import com.ralvonia.gooohi.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class NowGalleryActivity extends Activity {
	private ImageView iv_nowphoto;
	private PhotoViewAttacher mAttacher;
	/**
	 * Holds exactly the one URL from the intent, so the runnable fetches a single picture.
	 */
	private List<String> urllist = new ArrayList<String>();
	private List<Bitmap> bmlist = new ArrayList<Bitmap>();
	private String imageurl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nowgallery_activity);
		initView();
		// Must follow initView, since the runnable needs the URL already added to urllist.
		loadBitmap();
	}
	private void loadBitmap() {
		ThreadUtil.execute(new GetPicBitmapByUrlRunnable(ihandler, urllist));
	}
	private void initView() {
		// Sets NowFindFragment's static isseepic to 1 while this screen opens; nothing in this
		// class sets it back.
		NowFindFragment.isseepic=1;
		imageurl=getIntent().getStringExtra("urlstring");
		iv_nowphoto = (ImageView) findViewById(R.id.iv_nowphoto);
		// The attacher is made here, so the menu can be used before the bitmap arrives.
		mAttacher = new PhotoViewAttacher(iv_nowphoto);
		urllist.add(imageurl);
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.photo_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	private Handler ihandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 100:
					// The unchecked cast expects a List of Bitmap, and get(0) needs at least one
					// entry or it throws.
					bmlist=(List<Bitmap>) msg.obj;
					iv_nowphoto.setImageBitmap(bmlist.get(0));
					break;
			}
		}

	};
	  @Override
	  public void onDestroy() {
	    super.onDestroy();
	    // the attacher exists once initView has run
	    if (mAttacher != null) {
	      mAttacher.cleanup();
	    }
	  }

	  @Override
	  public boolean onPrepareOptionsMenu(Menu menu) {
	    MenuItem zoomToggle = menu.findItem(R.id.menu_zoom_toggle);
	    // Called each time the menu is shown, so the title always offers the opposite of the
	    // current zoom state.
	    zoomToggle.setTitle(mAttacher.canZoom() ? R.string.menu_zoom_disable : R.string.menu_zoom_enable);

	    return super.onPrepareOptionsMenu(menu);
	  }

	@Override
	  public boolean onOptionsItemSelected(MenuItem item) {
	    boolean handled = true;
	    switch (item.getItemId()) {
	      case R.id.menu_zoom_toggle:
	        // Flips the current zoom state; onPrepareOptionsMenu updates the title the next time
	        // the menu opens.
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
	        // Items not listed here fall through to the platform, and its result is returned.
	        handled = super.onOptionsItemSelected(item);
	        break;
	    }
	    return handled;
	  }

	  @Override
	  public boolean dispatchKeyEvent(KeyEvent event) {
	    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
			// Build.VERSION.SDK is a string, so it is parsed before the API level 5 check; the
			// transition has no enter animation and uses activityzoomout for the exit.
			if (Integer.valueOf(Build.VERSION.SDK) >= 5)
				overridePendingTransition(0, R.anim.activityzoomout);
		}
	    
	    // The key event still goes on to the default dispatch after finish.
	    return super.dispatchKeyEvent(event);
	  }
}
