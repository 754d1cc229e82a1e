// Stand-in for the Baidu map SDK's GeoCoder (not served; no geocoding service here): a reverse
// lookup finds the one known place, the one set as the device location (LocationClient's
// setting), when the point lies within 200 m of it; otherwise the POI list is empty. The
// answer comes on the main thread to the listener set at that time.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {

    private static final double NEAR_METERS = 200;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final LatLng point = option.location;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<PoiInfo> pois = new ArrayList<PoiInfo>();
                BDLocation place = LocationClient.getSetLocation();
                if (place != null) {
                    LatLng at = new LatLng(place.getLatitude(), place.getLongitude());
                    // This distance check against the one set place is the whole lookup here; the
                    // Baidu SDK instead asks its online search service, which can return many
                    // nearby places.
                    if (DistanceUtil.getDistance(point, at) <= NEAR_METERS) {
                        PoiInfo poi = new PoiInfo();
                        poi.name = place.getName();
                        poi.address = place.getAddress();
                        poi.location = at;
                        pois.add(poi);
                    }
                }
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(pois));
                }
            }
        });
        return true;
    }
}
