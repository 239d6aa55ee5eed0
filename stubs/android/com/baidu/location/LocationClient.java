/*
 * Stand-in for the Baidu location SDK's LocationClient, the device's position: it reports the
 * position of the Java system property gooohi.location ("lat,lng", default "31.1880,121.4370",
 * a made-up spot in 徐汇区, 上海) to its listeners on the main thread, on start() and then every
 * scan span until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private BDLocation lastLocation;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            String[] latLng = System.getProperty("gooohi.location", "31.1880,121.4370").split(",");
            lastLocation = new BDLocation(Double.parseDouble(latLng[0].trim()),
                    Double.parseDouble(latLng[1].trim()), option.isNeedAddress);
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(lastLocation);
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        handler.post(report);
    }

    public void stop() {
        handler.removeCallbacks(report);
    }

    /** The last fix reported, or null before the first. */
    public BDLocation getLastKnownLocation() {
        return lastLocation;
    }
}
