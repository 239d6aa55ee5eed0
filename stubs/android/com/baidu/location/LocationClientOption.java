/*
 * Stand-in for the Baidu location SDK's LocationClientOption.
 */
package com.baidu.location;

public class LocationClientOption {
    boolean isNeedAddress;
    int scanSpan;

    /** The stand-in's position comes from a setting, whatever the source. */
    public void setOpenGps(boolean openGps) {
    }

    /** The stand-in's position is given in the coordinates asked for. */
    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /** Under 1000 ms the client reports once, as the SDK does. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
