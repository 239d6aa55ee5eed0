package com.ralvonia.gooohi.view;

import android.view.View;

/**
 * Holds the click listener of the picture carousel; the app builds no carousel itself.
 */
public class ImageCycleView {

    public interface ImageCycleViewListener {
        void onImageClick(int position, View imageView);
    }
}
