/*
 * Stand-in for the Baidu map SDK's MapView: a plain ViewGroup that draws no tiles. It shows
 * each marker of its BaiduMap as a child view at the marker's place (Web Mercator, 256 * 2^zoom
 * pixels round the world, the map's target at the centre) and "my location" as a dot. A tap on
 * a marker's view calls the marker click listener; a tap elsewhere calls the map click listener.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends ViewGroup {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEDE8DC);
        setWillNotDraw(false);
        dotPaint.setColor(0xFF2F7BEA);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in has no zoom controls. */
    public void showZoomControls(boolean show) {
    }

    /** The stand-in has no scale bar. */
    public void showScaleControl(boolean show) {
    }

    /** The stand-in has no map engine to resume, pause or free. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** One child view per marker, in the order the markers were added. */
    void showMarkers() {
        removeAllViews();
        for (final Marker marker : map.markers) {
            ImageView markerView = new ImageView(getContext());
            if (marker.icon.bitmap != null) {
                markerView.setImageBitmap(marker.icon.bitmap);
            } else {
                markerView.setImageResource(marker.icon.resourceId);
            }
            markerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.tapMarker(marker);
                }
            });
            addView(markerView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    /** A marker's image stands on its point, centred above it, as the SDK's default anchor. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LatLng point = map.markers.get(i).position;
            int x = (int) screenX(point) - child.getMeasuredWidth() / 2;
            int y = (int) screenY(point) - child.getMeasuredHeight();
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (map.myLocationEnabled && map.myLocationData != null) {
            LatLng point = map.myLocationData.position;
            canvas.drawCircle(screenX(point), screenY(point),
                    8 * getResources().getDisplayMetrics().density, dotPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            double size = worldSize();
            double x = worldX(map.status.target) + event.getX() - getWidth() / 2.0;
            double y = worldY(map.status.target) + event.getY() - getHeight() / 2.0;
            double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
            map.tapMap(new LatLng(latitude, x / size * 360 - 180));
        }
        return true;
    }

    private float screenX(LatLng point) {
        return (float) (getWidth() / 2.0 + worldX(point) - worldX(map.status.target));
    }

    private float screenY(LatLng point) {
        return (float) (getHeight() / 2.0 + worldY(point) - worldY(map.status.target));
    }

    private double worldSize() {
        return 256 * Math.pow(2, map.status.zoom);
    }

    private double worldX(LatLng point) {
        return (point.longitude + 180) / 360 * worldSize();
    }

    private double worldY(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }
}
