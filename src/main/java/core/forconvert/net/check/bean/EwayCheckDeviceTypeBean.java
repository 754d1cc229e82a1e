/*
 * Wraps a status, a message and a list of device types. Each entry carries an id, a name and a
 * count, and the list is handed back as the same object that was set.
 */
package core.forconvert.net.check.bean;

import java.util.List;

/**
 * The device types of an inspection order, with the device count of each.
 */
public class EwayCheckDeviceTypeBean {
    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One device type entry; all three fields are Strings and null until set.
     */
    public static class DataBean {
        private String devicetypeid;
        private String devicetypename;
        /**
         * Held as a String, so any sum or comparison of counts needs a parse first, and a null or
         * non-numeric value must be handled by the caller.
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
}
