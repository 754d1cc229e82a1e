/*
 * Holds a response of status, msg and a list of id and spName pairs, kept exactly as set.
 */
package net.lorrilio.ewaycloudims.work.monitor.addfromhome;

import java.util.List;

public class ImsCanLinkWarnSpData {
    private List<DataBean> data;
    private String msg;
    private int status;

    /**
     * Returns the stored list itself, or null when unset, so callers that show the names must
     * check for null first.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {
        private String id;
        /**
         * spName is free text; nothing here ensures it is unique or non-empty.
         */
        private String spName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSpName() {
            return spName;
        }

        public void setSpName(String spName) {
            this.spName = spName;
        }
    }
}
