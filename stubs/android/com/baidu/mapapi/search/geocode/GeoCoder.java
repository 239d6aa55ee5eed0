/*
 * Stand-in for the Baidu map SDK's GeoCoder, the map service: it answers from the replacement
 * server's venue data (stubs/data/venues.json under the working directory, a JSON array of
 * venues with "address", "lat" and "lng") with the place of the venue whose address equals the
 * one asked for or, failing that, contains it. The answer comes on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class GeoCoder {
    private static final String VENUES = "stubs/data/venues.json";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void geocode(final GeoCodeOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetGeoCodeResult(find(option.address));
            }
        });
    }

    /** Frees the service: an answer not given yet is dropped. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /** An empty or missing address matches no venue. */
    private static GeoCodeResult find(String address) {
        try {
            JSONArray venues = new JSONArray(new String(
                    Files.readAllBytes(new File(VENUES).toPath()), "UTF-8"));
            for (int pass = 0; pass < 2 && address != null && address.length() > 0; pass++) {
                for (int i = 0; i < venues.length(); i++) {
                    JSONObject venue = venues.getJSONObject(i);
                    String venueAddress = venue.getString("address");
                    if (pass == 0 ? venueAddress.equals(address) : venueAddress.contains(address)) {
                        return new GeoCodeResult(ERRORNO.NO_ERROR, new LatLng(
                                venue.getDouble("lat"), venue.getDouble("lng")));
                    }
                }
            }
            return new GeoCodeResult(ERRORNO.RESULT_NOT_FOUND, null);
        } catch (IOException | JSONException e) {
            // The service cannot be reached: its data is missing or unreadable.
            return new GeoCodeResult(ERRORNO.NETWORK_ERROR, null);
        }
    }
}
