// Stand-in for the Baidu location SDK's BDLocation (not served): one location fix.
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String name;
    private final String address;

    BDLocation(double latitude, double longitude, String name, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * The name of the place at the fix (read by the geocoder stand-in).
     */
    public String getName() {
        return name;
    }

    /**
     * Returns a plain string here, whereas Baidu's BDLocation returns an Address object and gives
     * the address string through getAddrStr.
     */
    public String getAddress() {
        return address;
    }
}
