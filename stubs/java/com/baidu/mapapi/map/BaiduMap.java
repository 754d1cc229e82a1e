// Stand-in for the Baidu map SDK's BaiduMap (a map renderer, not served): keeps the overlays
// added to it and its status; its MapView redraws on each change (no map tiles are drawn).
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private MapStatus status = new MapStatus.Builder().build();
    private boolean myLocationEnabled;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void clear() {
        overlays.clear();
        mapView.postInvalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only stored, so no location layer is drawn, whereas Baidu's map then shows the position
        // given through setMyLocationData.
        myLocationEnabled = enabled;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlays.add(overlay);
        mapView.postInvalidate();
        return overlay;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
        mapView.postInvalidate();
    }

    /**
     * Applied at once; there is no animation.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    List<Overlay> getOverlays() {
        return overlays;
    }

    MapStatus getMapStatus() {
        return status;
    }
}
