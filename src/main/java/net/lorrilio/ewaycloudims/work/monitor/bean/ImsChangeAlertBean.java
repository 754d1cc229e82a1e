/*
 * Immutable two-field message built in one constructor call. Both values are stored as given, so a
 * null id or any level other than the two documented codes passes through unchecked.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

/**
 * Event-bus message telling whether a device type has a live alarm: level "1" alarm, "0" none.
 */
public class ImsChangeAlertBean {
    private String deviceTypeId;
    private String level;

    public ImsChangeAlertBean(String deviceTypeId, String level) {
        this.deviceTypeId = deviceTypeId;
        this.level = level;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public String getLevel() {
        return level;
    }
}
