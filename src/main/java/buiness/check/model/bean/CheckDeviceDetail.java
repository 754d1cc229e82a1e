package buiness.check.model.bean;

/**
 * The count of devices of one device type in an order.
 */
public class CheckDeviceDetail {
    private String devicetypeid;
    private String devicetypename;
    private String dcnt;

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
    public String getDcnt() {
        return dcnt;
    }
    public void setDcnt(String dcnt) {
        this.dcnt = dcnt;
    }
}
