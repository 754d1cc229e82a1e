// Stand-in for the Baidu map SDK's CoordinateConverter (not served): converts a point from
// another coordinate system to Baidu's bd09ll. COMMON is GCJ-02, converted with the published
// GCJ-02 to BD-09 formula.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {

    /**
     * Only COMMON here; the Baidu SDK's CoordType also offers GPS.
     */
    public enum CoordType {
        COMMON
    }

    private LatLng source;
    private CoordType from = CoordType.COMMON;

    public CoordinateConverter coord(LatLng source) {
        this.source = source;
        return this;
    }

    public CoordinateConverter from(CoordType from) {
        this.from = from;
        return this;
    }

    public LatLng convert() {
        if (source == null) {
            return null;
        }
        double x = source.longitude;
        double y = source.latitude;
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
