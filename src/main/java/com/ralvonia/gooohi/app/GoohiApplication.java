/*
 * Process-wide startup: onCreate stores the running instance in a static field, creates picture
 * and log folders on external storage, sets up the shared ImageLoader singleton, then starts
 * SDKInitializer, LocationUtil and JPushInterface. initCacheDir runs before initImageLoader, so
 * the picture folder already exists when the disk cache is built on it. getInstance hands the
 * stored instance to other code, and release undoes LocationUtil and clears that reference.
 */
package com.ralvonia.gooohi.app;

import android.app.Application;
import android.graphics.Bitmap;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.LocationUtil;
import com.nostra13.universalimageloader.cache.disc.impl.FileCountLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;

public class GoohiApplication extends Application {
	/**
	 * Null before onCreate runs and again after release, so getInstance can return null in those
	 * windows.
	 */
	private static GoohiApplication instance = null;
	
	public static GoohiApplication getInstance(){
		return instance;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before any initialization so code run by the calls below can already reach
		// getInstance.
		instance = this;
		
		initCacheDir();
		initImageLoader();
		
		SDKInitializer.initialize(this);
		LocationUtil.init(this);
		
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		
	}
	
	private void initImageLoader(){
		// Without external storage the image loader gets the library's defaults, which cache in the
		// app's own folders.
		if (AppUtil.isExistSDCard()) {
			// 获取外部存储卡
			String root = AppUtil.getSDCardRootPath();
			// Same path initCacheDir creates, so the disk cache below writes into that folder.
			File dir_pic = new File(root + "/gooohi/pic/");

			// 初始化图片处理库
			// 独立于activity之外的
			DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisc(true)
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
					.bitmapConfig(Bitmap.Config.ARGB_8888).build();
			ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
					this);
			// Five loader threads at priority NORM_PRIORITY - 2, that is 5 - 2 = 3, and LIFO
			// serves the newest request first.
			builder.threadPoolSize(5);
			builder.threadPriority(Thread.NORM_PRIORITY - 2);
			builder.tasksProcessingOrder(QueueProcessingType.LIFO);
			builder.denyCacheImageMultipleSizesInMemory();
			// Memory cache holds 1 * 1024 * 1024 = 1,048,576 bytes of bitmaps and evicts the least
			// recently used; the disk cache keeps at most 2000 files named by URI hash code.
			builder.memoryCache(new LruMemoryCache(1 * 1024 * 1024));
			builder.discCache(new FileCountLimitedDiscCache(dir_pic, 2000));
			builder.discCacheFileNameGenerator(new HashCodeFileNameGenerator());
			builder.discCacheSize(50 * 1024 * 1024);
			builder.imageDownloader(new BaseImageDownloader(this));
			builder.defaultDisplayImageOptions(defaultOptions);
			ImageLoaderConfiguration config = builder.build();
			ImageLoader.getInstance().init(config);
		} else {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
	}
	
	private void initCacheDir(){
		if (AppUtil.isExistSDCard()) {
			// 获取外部存储卡
			String root = AppUtil.getSDCardRootPath();

			// 缓存图片目录
			File dir_pic = new File(root + "/gooohi/pic/");
			if (!dir_pic.exists()) {
				dir_pic.mkdirs();
			}
			// 日志目录
			File dir_log = new File(root + "/gooohi/log/");
			if (!dir_log.exists()){
				dir_log.mkdirs();
			}
		}
	}
	
	public void release(){
		LocationUtil.relase();
		instance = null;
	}
}
