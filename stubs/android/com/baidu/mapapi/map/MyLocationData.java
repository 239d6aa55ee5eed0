/*
 * Stand-in for the Baidu map SDK's MyLocationData: where the "my location" dot is drawn.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MyLocationData {
    final LatLng position;

    MyLocationData(LatLng position) {
        this.position = position;
    }

    public static final class Builder {
        private double latitude;
        private double longitude;

        /** Taken but not drawn: the stand-in shows a plain dot. */
        public Builder accuracy(float accuracy) {
            return this;
        }

        /** Taken but not drawn: the stand-in shows a plain dot. */
        public Builder direction(float direction) {
            return this;
        }

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(new LatLng(latitude, longitude));
        }
    }
}
