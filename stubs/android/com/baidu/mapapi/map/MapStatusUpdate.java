/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate: a change of the map's centre and zoom.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    MapStatusUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    /** The status after this update; the zoom stays within the SDK's levels 3 to 19. */
    MapStatus applyTo(MapStatus current) {
        float newZoom = (Float.isNaN(zoom) ? current.zoom : zoom) + zoomBy;
        return new MapStatus(target != null ? target : current.target,
                Math.max(3f, Math.min(19f, newZoom)));
    }
}
