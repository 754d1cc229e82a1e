/*
 * Carries the plan list reply: status and message at the top, and one DataBean per plan in data.
 * The beans only store values, and filling them from the reply and reading them for display is
 * left to callers. Counts travel as strings, so any arithmetic on them needs a parse by whoever
 * reads them.
 */
package buiness.plan.bean;

import java.util.List;

/**
 * Answer of the plan list.
 */
public class EwayCheckPlanListBean {
    private int status;
    private String msg;
    /**
     * Null until set, and getData returns whatever list was set, so callers check for null before
     * iterating.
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

    /**
     * One plan row. Every field is a String, ids and counts included, and nothing here checks
     * their form.
     */
    public static class DataBean {
        private String id;
        private String code;
        private String name;
        /**
         * Three company names are stored side by side, and this class never derives one from
         * another.
         */
        private String companyName;
        private String belongCompanyName;
        private String checkCompanyName;
        private String specialtyName;
        /**
         * planCount and finishCount are text, so comparing or dividing them needs a parse; a null
         * or non-numeric value fails at that parse, not here.
         */
        private String planCount;
        private String finishCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getSpecialtyName() {
            return specialtyName;
        }

        public void setSpecialtyName(String specialtyName) {
            this.specialtyName = specialtyName;
        }

        public String getPlanCount() {
            return planCount;
        }

        public void setPlanCount(String planCount) {
            this.planCount = planCount;
        }

        public String getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(String finishCount) {
            this.finishCount = finishCount;
        }
    }
}
