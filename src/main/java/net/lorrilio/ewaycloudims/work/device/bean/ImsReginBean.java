/*
 * Holds a list of entries, each pairing a name with an id as text, behind plain getters and
 * setters.
 */
package net.lorrilio.ewaycloudims.work.device.bean;

import java.util.List;

public class ImsReginBean {
    /**
     * Null until setData is called; nothing here creates an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
