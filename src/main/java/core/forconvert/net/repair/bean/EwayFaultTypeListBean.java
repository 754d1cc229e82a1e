/*
 * Holds a status code, a message and a flat list of fault type entries. Each entry keeps its own
 * id, a name, a supfaultypeid and the devicetypeid it belongs to, all as strings, so any tree
 * built from supfaultypeid must be assembled by the caller.
 */
package core.forconvert.net.repair.bean;

import java.util.List;

/**
 * The fault types of a device type.
 */
public class EwayFaultTypeListBean {
    private int status;
    private String msg;
    /**
     * Null until set; getData returns this exact list.
     */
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

    public static class DataBean {
        private String faultypeid;
        private String faulttypename;
        /**
         * Only an id string; this class does not link it to another entry or check that it exists
         * in the same list.
         */
        private String supfaultypeid;
        private String devicetypeid;
        /**
         * Stored as text and never compared here.
         */
        private String version;

        public String getFaultypeid() {
            return faultypeid;
        }

        public void setFaultypeid(String faultypeid) {
            this.faultypeid = faultypeid;
        }

        public String getFaulttypename() {
            return faulttypename;
        }

        public void setFaulttypename(String faulttypename) {
            this.faulttypename = faulttypename;
        }

        public String getSupfaultypeid() {
            return supfaultypeid;
        }

        public void setSupfaultypeid(String supfaultypeid) {
            this.supfaultypeid = supfaultypeid;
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
}
