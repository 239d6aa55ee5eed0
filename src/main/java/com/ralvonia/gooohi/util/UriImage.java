package com.ralvonia.gooohi.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A picture behind a content or file Uri; its size is read when it is made.
 */
public class UriImage {
    private Context context;
    private Uri uri;
    private int width;
    private int height;

    public UriImage(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(options);
        width = options.outWidth;
        height = options.outHeight;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Scales the picture down to fit the limits and gives it as JPEG, lowering the quality until
     * it fits byteLimit; null when the picture cannot be read.
     */
    public byte[] getResizedImageAsPart(int widthLimit, int heightLimit, int byteLimit) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (width / options.inSampleSize > widthLimit
                || height / options.inSampleSize > heightLimit) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        while (os.size() > byteLimit && quality > 10) {
            quality -= 10;
            os.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        bitmap.recycle();
        return os.toByteArray();
    }

    private Bitmap decode(BitmapFactory.Options options) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
