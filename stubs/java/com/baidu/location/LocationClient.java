// Stand-in for the Baidu location SDK's LocationClient (a location device, not served): start()
// reports the device location taken from a setting to the registered listeners on the main
// thread. The setting is LocationClient.setLocation(...) or, when that isn't called, the system
// property "baidu.location" = "latitude,longitude[,name[,address]]" (bd09ll degrees). Without
// a setting there is no fix and the listeners get null.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static volatile BDLocation setLocation;

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    /**
     * The device location the stand-in reports, with the name and address of the place there.
     */
    public static void setLocation(double latitude, double longitude, String name, String address) {
        setLocation = new BDLocation(latitude, longitude, name, address);
    }

    /**
     * The set device location, or null when none is set.
     */
    public static BDLocation getSetLocation() {
        if (setLocation != null) {
            return setLocation;
        }
        String prop = System.getProperty("baidu.location");
        if (prop == null || prop.trim().length() == 0) {
            return null;
        }
        String[] parts = prop.split(",", 4);
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            return new BDLocation(lat, lng, parts.length > 2 ? parts[2] : "", parts.length > 3 ? parts[3] : "");
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        // The option is stored but never read, so e.g. the name and address from the setting reach
        // listeners even without setIsNeedAddress(true), whereas Baidu's client leaves the address
        // empty then.
        this.option = option;
    }

    public void start() {
        started = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation fix = getSetLocation();
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                    l.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
