/*
 * Holds one device type with its code, name and number of devices.
 */
package buiness.user.device.model;

/**
 * One device type with its number of devices.
 */
public class UserDeviceTypeBean {
    private String typecode;
    private String typename;
    /**
     * The device count as a string, e.g. "3"; a caller must parse it before doing sums.
     */
    private String icount;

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

    public String getIcount() {
        return icount;
    }

    public void setIcount(String icount) {
        this.icount = icount;
    }
}
