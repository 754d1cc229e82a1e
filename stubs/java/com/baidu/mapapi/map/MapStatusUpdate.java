// Stand-in for the Baidu map SDK's MapStatusUpdate (not served): a change of the map's status,
// either a whole new status or a new target keeping the zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    private final MapStatus status;
    private final LatLng target;

    MapStatusUpdate(MapStatus status, LatLng target) {
        this.status = status;
        this.target = target;
    }

    MapStatus applyTo(MapStatus current) {
        if (status != null) {
            LatLng t = status.target != null ? status.target : current.target;
            return new MapStatus(t, status.zoom);
        }
        return new MapStatus(target, current.zoom);
    }
}
