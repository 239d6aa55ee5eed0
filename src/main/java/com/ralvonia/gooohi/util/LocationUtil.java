package com.ralvonia.gooohi.util;

import android.content.Context;

/**
 * Nothing reads a position from here: the map screen runs its own location client. So these
 * calls do nothing.
 */
public class LocationUtil {

    public static void init(Context context) {
    }

    public static void requestLocation() {
    }

    public static void relase() {
    }
}
