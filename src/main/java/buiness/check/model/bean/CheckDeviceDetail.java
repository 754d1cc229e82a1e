/*
 * An element of the device list in CheckDetailPartsBean: a device type id, its name, and an int
 * count that stays 0 when the answer omits it.
 */
package buiness.check.model.bean;

/**
 * The count of devices of one device type in an order.
 */
public class CheckDeviceDetail {
    private String devicetypeid;
    private String devicetypename;
    /**
     * CheckDevicetypeBean, by contrast, holds its count as a string.
     */
    private int dcnt;

    public String getDevicetypeid() {
        return devicetypeid;
    }
    public void setDevicetypeid(String devicetypeid) {
        this.devicetypeid = devicetypeid;
    }
    public String getDevicetypename() {
        return devicetypename;
    }
    public void setDevicetypename(String devicetypename) {
        this.devicetypename = devicetypename;
    }
    public int getDcnt() {
        return dcnt;
    }
    public void setDcnt(int dcnt) {
        this.dcnt = dcnt;
    }
}
