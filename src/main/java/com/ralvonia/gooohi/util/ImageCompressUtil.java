package com.ralvonia.gooohi.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

public class ImageCompressUtil {
	private static int MAX_IMAGE_HEIGHT = 1024;
	private static int MAX_IMAGE_WIDTH = 1280;
	private static int mMaxImageHeight = MAX_IMAGE_HEIGHT;
	private static int mMaxImageWidth = MAX_IMAGE_WIDTH;
	private static int mMaxImageSize = 100 * 1024; // 100K
	public static final int MESSAGE_OVERHEAD = 5000;



public interface ResizeImageResultCallback {
		public void onResizeResult(byte[] part, boolean append);
	}

	public static void resizeImageAsync(final Context context,
			final Uri imageUri, final Handler handler,
			final ResizeImageResultCallback cb, final boolean append) {
		// Show a progress toast if the resize hasn't finished
		// within one second.

		final Runnable showProgress = new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, "正在压缩中，请稍后", Toast.LENGTH_SHORT).show();
			}
		};
		handler.postDelayed(showProgress, 1000);

		new Thread(new Runnable() {
			public void run() {
				byte[] part = null;
				try {
					UriImage image = new UriImage(context, imageUri);
					int widthLimit = getMaxImageWidth();
					int heightLimit = getMaxImageHeight();
					if (image.getHeight() > image.getWidth()) {
						// in this case the image is taller than it is
						// wide.
						// we should swap the height and width limit so
						// we shrink
						// the image to fit inside a rect that is
						// rotated
						// 90 degrees
						int temp = widthLimit;
						widthLimit = heightLimit;
						heightLimit = temp;
					}
					Log.i("LJ", "widthLimit" + widthLimit + "widthLimit"
							+ heightLimit);
					part = image.getResizedImageAsPart(widthLimit, heightLimit,
							getMaxImageSize());
					Log.i("LJ", "imageUri" + String.valueOf(imageUri));
					Log.i("LJ", "part    " + part);
				} finally {
					// Cancel the pending progress toast.
					handler.removeCallbacks(showProgress);
				}
				Log.i("LJ", "Thread    ");
				final byte[] tempPart = part;
				handler.post(new Runnable() {
					public void run() {
						cb.onResizeResult(tempPart, append);
					}
				});
			}
		}, "MessageUtils.resizeImageAsync").start();
	}
	public static int getMaxImageHeight() {
		return mMaxImageHeight;
	}

	public static int getMaxImageWidth() {
		return mMaxImageWidth;
	}

	public static int getMaxImageSize() {
		return mMaxImageSize;
	}
	public static void setMaxImageHeight(int height) {
		mMaxImageHeight = height;
	}

	public static void setMaxImageWidth(int width) {
		mMaxImageWidth = width;
	}


	public static void setMaxImageSize(int size) {
		mMaxImageSize = size;
	}
}
