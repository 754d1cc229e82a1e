// Stand-in for the Baidu location SDK's LocationClientOption (not served): the options the app
// sets on its LocationClient.
package com.baidu.location;

public class LocationClientOption {

    /**
     * Only Hight_Accuracy here, while Baidu's enum also has Battery_Saving and Device_Sensors.
     */
    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    boolean needDeviceDirect;
    boolean openGps;
    String addrType;
    String coorType;
    boolean isNeedAddress;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setNeedDeviceDirect(boolean need) {
        needDeviceDirect = need;
    }

    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setAddrType(String type) {
        addrType = type;
    }

    public void setCoorType(String type) {
        coorType = type;
    }

    public void setIsNeedAddress(boolean need) {
        isNeedAddress = need;
    }
}
