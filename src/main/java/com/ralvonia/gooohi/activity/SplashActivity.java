/*
 * Launch screen: it sets up the shared ImageLoader with default settings, asks for a location at
 * once, and fades the splash image in over two seconds. When the fade ends, it restores a saved
 * user into AppConfig.user only if both the session and the token are non-empty. It then starts
 * MainTableActivity and closes itself through AppManager. The location request runs alongside the
 * animation, not after it.
 */
package com.ralvonia.gooohi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.bean.UserBean;
import com.ralvonia.gooohi.util.LocationUtil;
import com.ralvonia.gooohi.util.SPUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class SplashActivity extends BaseActivity {

	private ImageView start_splash_pag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_activity);

		// 创建默认的ImageLoader配置参数
		ImageLoaderConfiguration configuration = ImageLoaderConfiguration
				.createDefault(this);

		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(configuration);

		start_splash_pag = (ImageView) findViewById(R.id.start_splash_pag);
		// Fades from 20% to full opacity over 2000 ms; the switch to the main screen is driven by
		// the end of this animation, not by a timer.
		AlphaAnimation ani = new AlphaAnimation(0.2f, 1f);
		ani.setDuration(2000);
		Animation.AnimationListener listener = new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				UserBean user = SPUtil
						.getUserInfo(getApplicationContext());
				// 未保存用户数据，返回null
				if (user != null && !TextUtils.isEmpty(user.getDSESSION())
						&& !TextUtils.isEmpty(user.getToken())) {
					// If the check fails, AppConfig.user keeps whatever value it already had.
					AppConfig.user = user;
				}
				Intent it = new Intent(SplashActivity.this,
						MainTableActivity.class);
				startActivity(it);
				// Finishing the splash screen stops Back from returning to it.
				AppManager.getInstance().finishActivity(SplashActivity.this);
			}
		};

		ani.setAnimationListener(listener);
		start_splash_pag.setAnimation(ani);
		ani.start();

		// 请求定位
		LocationUtil.requestLocation();
	}
}
