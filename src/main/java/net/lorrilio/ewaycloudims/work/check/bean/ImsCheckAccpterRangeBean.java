/*
 * Holds a status, a message and a two-level list. Each data entry pairs a dutyType and its display
 * name with a list of dutyGroup entries, and each of those is again an id-and-name pair. Every
 * getter returns the stored reference, so a caller that edits a returned list changes what this
 * object holds.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

import java.util.List;

public class ImsCheckAccpterRangeBean {

    private int status;
    private String msg;
    /**
     * Null until setData is called, while the int status reads 0 when never set.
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

        private String dutyType;
        private String dutyTypeName;
        /**
         * The groups listed under this duty type. Null and empty are different states, and the
         * caller must handle both.
         */
        private List<ValueBean> value;

        public String getDutyType() {
            return dutyType;
        }

        public void setDutyType(String dutyType) {
            this.dutyType = dutyType;
        }

        public String getDutyTypeName() {
            return dutyTypeName;
        }

        public void setDutyTypeName(String dutyTypeName) {
            this.dutyTypeName = dutyTypeName;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public void setValue(List<ValueBean> value) {
            this.value = value;
        }

        public static class ValueBean {

            private String dutyGroup;
            private String dutyGroupName;

            public String getDutyGroup() {
                return dutyGroup;
            }

            public void setDutyGroup(String dutyGroup) {
                this.dutyGroup = dutyGroup;
            }

            public String getDutyGroupName() {
                return dutyGroupName;
            }

            public void setDutyGroupName(String dutyGroupName) {
                this.dutyGroupName = dutyGroupName;
            }
        }
    }
}
