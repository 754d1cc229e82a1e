/*
 * Holds one fault type's id, a second id named supfaultypeid, its name, the devicetypeid of the
 * device type it is listed under, and a version. All are strings kept exactly as set, with no
 * parsing or checks.
 */
package buiness.user.repair.model.bean;

/**
 * One fault type of a device type.
 */
public class FaultTypeBean {
    private String faultypeid;
    private String supfaultypeid;
    private String faulttypename;
    private String devicetypeid;
    private String version;

    public String getFaultypeid() {
        return faultypeid;
    }

    public void setFaultypeid(String faultypeid) {
        this.faultypeid = faultypeid;
    }

    public String getSupfaultypeid() {
        return supfaultypeid;
    }

    public void setSupfaultypeid(String supfaultypeid) {
        this.supfaultypeid = supfaultypeid;
    }

    public String getFaulttypename() {
        return faulttypename;
    }

    public void setFaulttypename(String faulttypename) {
        this.faulttypename = faulttypename;
    }

    public String getDevicetypeid() {
        return devicetypeid;
    }

    public void setDevicetypeid(String devicetypeid) {
        this.devicetypeid = devicetypeid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
