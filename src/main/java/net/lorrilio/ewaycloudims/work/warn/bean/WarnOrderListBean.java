/*
 * Holds a list of rows under data.rows, each row a RowsBean of ten String fields. Unlike the
 * sibling classes there is no status field at all. Reaching a row takes two steps, getData() then
 * getRows(), and either can return null; an absent list and an empty one are different states.
 */
package net.lorrilio.ewaycloudims.work.warn.bean;

import java.util.List;

public class WarnOrderListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * getRows returns the stored list, not a copy, so adding or removing through it changes
         * this bean.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Static nested, so rows can be created on their own without a WarnOrderListBean or
         * DataBean instance.
         */
        public static class RowsBean {
            /**
             * readFlag and doFlag are Strings, not booleans; callers compare text, and an unset
             * flag is null.
             */
            private String readFlag;
            /**
             * alarmDatetime is plain text; any sorting or parsing by time is done by the caller,
             * not here.
             */
            private String alarmDatetime;
            private String alarmLevel;
            private String alarmValue;
            private String companyName;
            private String deviceTypeName;
            private String doFlag;
            /**
             * id is a String, matching the String id in WarnDetailInfoBean.DataBean.
             */
            private String id;
            private String moduleNo;
            private String spName;

            public String getReadFlag() {
                return readFlag;
            }

            public void setReadFlag(String readFlag) {
                this.readFlag = readFlag;
            }

            public String getAlarmDatetime() {
                return alarmDatetime;
            }

            public void setAlarmDatetime(String alarmDatetime) {
                this.alarmDatetime = alarmDatetime;
            }

            public String getAlarmLevel() {
                return alarmLevel;
            }

            public void setAlarmLevel(String alarmLevel) {
                this.alarmLevel = alarmLevel;
            }

            public String getAlarmValue() {
                return alarmValue;
            }

            public void setAlarmValue(String alarmValue) {
                this.alarmValue = alarmValue;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getDeviceTypeName() {
                return deviceTypeName;
            }

            public void setDeviceTypeName(String deviceTypeName) {
                this.deviceTypeName = deviceTypeName;
            }

            public String getDoFlag() {
                return doFlag;
            }

            public void setDoFlag(String doFlag) {
                this.doFlag = doFlag;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getModuleNo() {
                return moduleNo;
            }

            public void setModuleNo(String moduleNo) {
                this.moduleNo = moduleNo;
            }

            public String getSpName() {
                return spName;
            }

            public void setSpName(String spName) {
                this.spName = spName;
            }
        }
    }
}
