/*
 * Mirror of ImsEnergyCompanyListBean with its own nested DataBean: a list of entries with id,
 * name, company count, leaf flag, large and small value, and type, all stored as strings behind
 * plain getters and setters.
 */
package net.lorrilio.ewaycloudims.work.energy.bean;

import java.util.List;

public class ImsEnergyCompanyListChildBean {
    /**
     * The list is kept as given: null stays null, and the caller's list is not copied.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A separate nested type from ImsEnergyCompanyListBean.DataBean despite identical fields; code
     * that handles both lists needs either two paths or a field-by-field copy.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String companyCount;
        /**
         * String flag; nothing here parses it to a boolean.
         */
        private String hasLeaf;
        /**
         * Both values stay strings, so numeric work such as comparing largeValue with smallValue
         * needs parsing by the caller; compared as text, "9" sorts after "10".
         */
        private String largeValue;
        private String smallValue;
        private String type;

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

        public String getCompanyCount() {
            return companyCount;
        }

        public void setCompanyCount(String companyCount) {
            this.companyCount = companyCount;
        }

        public String getHasLeaf() {
            return hasLeaf;
        }

        public void setHasLeaf(String hasLeaf) {
            this.hasLeaf = hasLeaf;
        }

        public String getLargeValue() {
            return largeValue;
        }

        public void setLargeValue(String largeValue) {
            this.largeValue = largeValue;
        }

        public String getSmallValue() {
            return smallValue;
        }

        public void setSmallValue(String smallValue) {
            this.smallValue = smallValue;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
