/*
 * Wraps the list answer in the status/msg/data shape. Each DataBean is one check order: its ids
 * and number, dates, several company and category names, two accept-day values and two int flags.
 * Every field is set only through setters, so strings never set stay null and ints stay 0.
 */
package buiness.plan.bean;

import java.util.List;

/**
 * Answer of the plan-detail list: the check orders of one plan.
 */
public class EwayCheckPlanDetailListBean {
    /**
     * A numeric code; which value means success is not defined here.
     */
    private int status;
    private String msg;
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

    /**
     * One check order within the plan.
     */
    public static class DataBean {
        private String planId;
        /**
         * checkId and checkNo are separate strings; neither is derived from the other here.
         */
        private String checkId;
        private String checkNo;
        /**
         * Both dates are stored as received text, so ordering or comparing them needs parsing by
         * the caller.
         */
        private String checkDate;
        private String finishDate;
        /**
         * Three company names are stored side by side; nothing here links one to another.
         */
        private String companyName;
        private String belongCompanyName;
        private String checkCompanyName;
        private String cycTypeName;
        private String specialtyName;
        /**
         * These day values are strings, unlike the int fields below, so any arithmetic has to
         * parse them first and handle text that is not a number.
         */
        private String beforeAcceptDay;
        private String afterAcceptDay;
        /**
         * Primitive ints default to 0 when never set, so a 0 here cannot be told apart from a
         * value that was never sent.
         */
        private int recordFlag;
        private int enabled;

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getCheckId() {
            return checkId;
        }

        public void setCheckId(String checkId) {
            this.checkId = checkId;
        }

        public String getCheckNo() {
            return checkNo;
        }

        public void setCheckNo(String checkNo) {
            this.checkNo = checkNo;
        }

        public String getCheckDate() {
            return checkDate;
        }

        public void setCheckDate(String checkDate) {
            this.checkDate = checkDate;
        }

        public String getFinishDate() {
            return finishDate;
        }

        public void setFinishDate(String finishDate) {
            this.finishDate = finishDate;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getBelongCompanyName() {
            return belongCompanyName;
        }

        public void setBelongCompanyName(String belongCompanyName) {
            this.belongCompanyName = belongCompanyName;
        }

        public String getCheckCompanyName() {
            return checkCompanyName;
        }

        public void setCheckCompanyName(String checkCompanyName) {
            this.checkCompanyName = checkCompanyName;
        }

        public String getCycTypeName() {
            return cycTypeName;
        }

        public void setCycTypeName(String cycTypeName) {
            this.cycTypeName = cycTypeName;
        }

        public String getSpecialtyName() {
            return specialtyName;
        }

        public void setSpecialtyName(String specialtyName) {
            this.specialtyName = specialtyName;
        }

        public String getBeforeAcceptDay() {
            return beforeAcceptDay;
        }

        public void setBeforeAcceptDay(String beforeAcceptDay) {
            this.beforeAcceptDay = beforeAcceptDay;
        }

        public String getAfterAcceptDay() {
            return afterAcceptDay;
        }

        public void setAfterAcceptDay(String afterAcceptDay) {
            this.afterAcceptDay = afterAcceptDay;
        }

        public int getRecordFlag() {
            return recordFlag;
        }

        public void setRecordFlag(int recordFlag) {
            this.recordFlag = recordFlag;
        }

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }
    }
}
