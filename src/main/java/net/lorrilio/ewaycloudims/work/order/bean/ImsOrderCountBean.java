/*
 * Holds a list of entries, each made of five text fields: a name, a rank type, a repair count, a
 * repair time and a value. Every field is a String, counts and times included, so any number
 * parsing is left to callers. An unset list or field reads back as null.
 */
package net.lorrilio.ewaycloudims.work.order.bean;

import java.util.List;

public class ImsOrderCountBean {
    /**
     * getData returns this same list reference rather than a copy.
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
        private String rankType;
        /**
         * Stored as text, so it may be empty or not numeric; nothing here checks.
         */
        private String repairCount;
        private String repairTime;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRankType() {
            return rankType;
        }

        public void setRankType(String rankType) {
            this.rankType = rankType;
        }

        public String getRepairCount() {
            return repairCount;
        }

        public void setRepairCount(String repairCount) {
            this.repairCount = repairCount;
        }

        public String getRepairTime() {
            return repairTime;
        }

        public void setRepairTime(String repairTime) {
            this.repairTime = repairTime;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
