// Stand-in for the Baidu map SDK's MapView (a map renderer, not served): holds the BaiduMap and
// draws its markers as dots placed around the map's target at its zoom (no map tiles).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean zoomControlsShown = true;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        markerPaint.setColor(Color.RED);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        // Only stored, so no zoom buttons are drawn or hidden, unlike Baidu's MapView.
        zoomControlsShown = show;
    }

    public void onResume() {
        invalidate();
    }

    /**
     * Empty here, whereas Baidu's MapView pauses its map rendering when this is called.
     */
    public void onPause() {
    }

    public void onDestroy() {
        destroyed = true;
        map.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MapStatus status = map.getMapStatus();
        if (destroyed || status.target == null) {
            return;
        }
        // Web-mercator scale: 256 px per world at zoom 0, doubling with each level.
        double pxPerDegree = 256 * Math.pow(2, status.zoom) / 360.0;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker) {
                Marker m = (Marker) o;
                float x = cx + (float) ((m.position.longitude - status.target.longitude) * pxPerDegree);
                float y = cy - (float) ((m.position.latitude - status.target.latitude) * pxPerDegree);
                canvas.drawCircle(x, y, 8, markerPaint);
            }
        }
    }
}
