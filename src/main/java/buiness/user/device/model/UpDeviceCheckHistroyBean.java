/*
 * Holds the query for a device's check history: device, company and a date range, all as strings.
 */
package buiness.user.device.model;

/**
 * Query of a device's check history: device, company and date range.
 */
public class UpDeviceCheckHistroyBean {
    private String deviceid;
    /**
     * May be an empty string when the device has no company.
     */
    private String companyid;
    /**
     * The dates are plain strings and their format is not checked here; either one may stay null.
     */
    private String begindate;
    private String enddate;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getBegindate() {
        return begindate;
    }

    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }
}
