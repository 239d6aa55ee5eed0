/*
 * Stand-in for the Baidu location SDK's BDLocation: one position fix. The address is that of
 * the default spot (上海市 徐汇区) and is given only when the client's option asks for it.
 */
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final boolean withAddress;

    BDLocation(double latitude, double longitude, boolean withAddress) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.withAddress = withAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The fix is taken as a GPS fix, good to 10 metres. */
    public float getRadius() {
        return 10f;
    }

    public String getProvince() {
        return withAddress ? "上海市" : null;
    }

    public String getCity() {
        return withAddress ? "上海市" : null;
    }

    public String getDistrict() {
        return withAddress ? "徐汇区" : null;
    }
}
