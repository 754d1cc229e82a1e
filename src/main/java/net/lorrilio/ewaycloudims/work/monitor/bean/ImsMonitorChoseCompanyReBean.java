/*
 * Holds a list of entries, each a flat record of string fields with plain getters and setters.
 * Nothing is computed or checked. The list and every field stay null until set, and count-like
 * values stay as text.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

import java.util.List;

public class ImsMonitorChoseCompanyReBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the list. All six fields are Strings, including hasLeaf, companyCount and
     * largeValue, so any test or arithmetic on them needs parsing by the caller and must allow for
     * null.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String hasLeaf;
        private String type;
        private String companyCount;
        private String largeValue;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHasLeaf() {
            return hasLeaf;
        }

        public void setHasLeaf(String hasLeaf) {
            this.hasLeaf = hasLeaf;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCompanyCount() {
            return companyCount;
        }

        public void setCompanyCount(String companyCount) {
            this.companyCount = companyCount;
        }

        public String getLargeValue() {
            return largeValue;
        }

        public void setLargeValue(String largeValue) {
            this.largeValue = largeValue;
        }
    }
}
