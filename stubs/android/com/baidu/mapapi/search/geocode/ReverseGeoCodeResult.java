/*
 * Stand-in for the Baidu map SDK's ReverseGeoCodeResult. The app asks for no reverse geocoding,
 * so the stand-in GeoCoder never gives one.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    private ReverseGeoCodeResult() {
    }
}
