/*
 * Serializable holder of a device type's id, name and device count, used as the element type of
 * the CheckDevicetypeListBean payload.
 */
package buiness.check.model.bean;

import java.io.Serializable;

/**
 * A device type of a check order, with the number of its devices.
 */
public class CheckDevicetypeBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String devicetypeid;
    private String devicetypename;
    /**
     * A string that is never parsed here. A caller that needs a number must parse it and handle
     * null or non-numeric text.
     */
    private String dtcnt;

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
    public String getDtcnt() {
        return dtcnt;
    }
    public void setDtcnt(String dtcnt) {
        this.dtcnt = dtcnt;
    }
}
