/*
 * Stand-in for the Baidu map SDK's OverlayOptions. Markers are the only overlays the app adds.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Marker newOverlay();
}
