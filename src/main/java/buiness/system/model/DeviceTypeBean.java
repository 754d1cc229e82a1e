/*
 * Holds one device type as three strings: an id, a code and a display name. Being Serializable,
 * the whole object can be put into a Bundle or an Intent extra.
 */
package buiness.system.model;

import java.io.Serializable;

/**
 * One device type of the user's company.
 */
public class DeviceTypeBean implements Serializable {
    private String devicetypeid;
    private String typecode;
    private String typename;

    public String getDevicetypeid() {
        return devicetypeid;
    }

    public void setDevicetypeid(String devicetypeid) {
        this.devicetypeid = devicetypeid;
    }

    public String getTypecode() {
        return typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
