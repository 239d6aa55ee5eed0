/*
 * Stand-in for the Baidu map SDK's GeoCodeOption: the address to look up.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
    String address;

    /** The venue data holds a single city, so the city narrows nothing. */
    public GeoCodeOption city(String city) {
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
