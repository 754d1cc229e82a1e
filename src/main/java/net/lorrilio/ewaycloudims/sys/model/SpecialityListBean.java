/*
 * Holds a status, a message and a list of device types, each given as an id, a display name and a
 * code.
 */
package net.lorrilio.ewaycloudims.sys.model;

import java.util.List;

/**
 * The specialities (device types) for a repair report.
 */
public class SpecialityListBean {
    private int status;
    private String msg;
    /**
     * Null when the answer carries no data; entries keep the order in which they were received.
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
        /**
         * Three independent strings. Nothing here keeps typename or typecode in step with
         * devicetypeid, so code that shows one and sends another must take both from the same
         * entry.
         */
        private String devicetypeid;
        private String typename;
        private String typecode;

        public String getDevicetypeid() {
            return devicetypeid;
        }

        public void setDevicetypeid(String devicetypeid) {
            this.devicetypeid = devicetypeid;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getTypecode() {
            return typecode;
        }

        public void setTypecode(String typecode) {
            this.typecode = typecode;
        }
    }
}
