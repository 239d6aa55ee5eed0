/*
 * Drives zoom with one Matrix and a zoom factor, where 1 means the view is drawn by its own scale
 * type. Touches go to a ScaleGestureDetector and a GestureDetector. Pinch and double tap both go
 * through zoomBy, which on the first step seeds the matrix from the current drawing and switches
 * the view to MATRIX; reset returns the view to the saved scale type. setZoomable and setScaleType
 * both reset, and cleanup detaches the touch listener.
 */
package com.ralvonia.gooohi.adapter;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: pinch to zoom (up to 3x), drag to move the zoomed image, double tap
 * to zoom in 2x or back out. Unzoomed, the image is shown with the chosen scale type.
 */
public class PhotoViewAttacher {

    private static final float MAX_ZOOM = 3f;

    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    private ImageView.ScaleType scaleType;
    private boolean zoomable = true;
    private float zoom = 1f;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        scaleType = imageView.getScaleType();
        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // The result is clamped at 3x: with zoom 2.5 and a scale factor of 1.5,
                        // min(3, 3.75) gives 3, so zoomBy gets 3/2.5 = 1.2 and zoom lands exactly
                        // on 3.
                        float next = Math.min(MAX_ZOOM, zoom * detector.getScaleFactor());
                        // Shrinking to 1x or below drops the matrix instead of zooming out past
                        // the scale type's fit.
                        if (next <= 1f) {
                            reset();
                        } else {
                            zoomBy(next / zoom, detector.getFocusX(), detector.getFocusY());
                        }
                        return true;
                    }
                });
        final GestureDetector gestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        if (zoom > 1f) {
                            reset();
                        } else {
                            zoomBy(2f, e.getX(), e.getY());
                        }
                        return true;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        if (zoom > 1f) {
                            // Scroll distances are the old position minus the new one, so they are
                            // negated to move the image with the finger.
                            matrix.postTranslate(-distanceX, -distanceY);
                            imageView.setImageMatrix(matrix);
                        }
                        return true;
                    }
                });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the view handle the touch itself while zooming is off.
                if (!zoomable) {
                    return false;
                }
                scaleDetector.onTouchEvent(event);
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    private void zoomBy(float factor, float x, float y) {
        // A zoom of 1 means the view is still drawn by its scale type, so the matrix has to be
        // seeded before it is scaled.
        if (zoom == 1f) {
            // start from the matrix the scale type draws with
            Drawable drawable = imageView.getDrawable();
            if (scaleType == ImageView.ScaleType.FIT_XY && drawable != null) {
                // Under FIT_XY the view stretches the drawable's bounds instead of using its image
                // matrix, so the stretch is rebuilt as a fill from the drawable's size to the
                // view's size.
                matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                        new RectF(0, 0, imageView.getWidth(), imageView.getHeight()), Matrix.ScaleToFit.FILL);
            } else {
                matrix.set(imageView.getImageMatrix());
            }
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
        // zoom stays the product of all applied factors; a double tap from 1 gives 2.
        zoom *= factor;
        matrix.postScale(factor, factor, x, y);
        imageView.setImageMatrix(matrix);
    }

    private void reset() {
        zoom = 1f;
        // Going back to the stored scale type ends the matrix's effect; the matrix is seeded again
        // on the next zoom.
        imageView.setScaleType(scaleType);
    }

    public boolean canZoom() {
        return zoomable;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        reset();
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        reset();
    }

    public void cleanup() {
        imageView.setOnTouchListener(null);
    }
}
