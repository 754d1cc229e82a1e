/*
 * Carries a status code, a message and one summary object for an inspection result. The summary
 * holds score, budget, counts, inspector and finish date, all as Strings. Any arithmetic or
 * comparison is therefore left to callers, who must parse the values first.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

public class ImsCheckResultInfoViewBean {

    private int status;
    private String msg;
    /**
     * Null until setData runs, so check it before reading any summary field.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A String even though it reads like a number; nothing here parses it, so a value such as
         * "85" stays text.
         */
        private String score;
        private String budget;
        /**
         * Held separately from contentTotal and projectTotal; nothing keeps this count at or below
         * either of them.
         */
        private String exceptionContentTotal;
        private String contentTotal;
        private String projectTotal;
        private String inspector;
        /**
         * Kept as text, with no date parsing or format check.
         */
        private String finishDate;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getBudget() {
            return budget;
        }

        public void setBudget(String budget) {
            this.budget = budget;
        }

        public String getExceptionContentTotal() {
            return exceptionContentTotal;
        }

        public void setExceptionContentTotal(String exceptionContentTotal) {
            this.exceptionContentTotal = exceptionContentTotal;
        }

        public String getContentTotal() {
            return contentTotal;
        }

        public void setContentTotal(String contentTotal) {
            this.contentTotal = contentTotal;
        }

        public String getProjectTotal() {
            return projectTotal;
        }

        public void setProjectTotal(String projectTotal) {
            this.projectTotal = projectTotal;
        }

        public String getInspector() {
            return inspector;
        }

        public void setInspector(String inspector) {
            this.inspector = inspector;
        }

        public String getFinishDate() {
            return finishDate;
        }

        public void setFinishDate(String finishDate) {
            this.finishDate = finishDate;
        }
    }
}
