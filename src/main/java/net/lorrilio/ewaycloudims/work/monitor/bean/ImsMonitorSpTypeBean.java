/*
 * Holds a list of id and type-name pairs beside an int status that defaults to 0. The list is kept
 * by the reference passed to the setter and may be null or empty, which callers must handle before
 * indexing it.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

import java.util.List;

public class ImsMonitorSpTypeBean {
    private List<DataBean> data;
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One choice: an id and a typeName label, both plain strings with no check that either is
     * present.
     */
    public static class DataBean {
        private String id;
        private String typeName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
