/*
 * Holds the detail of one exam: an int status with a msg, and a DataBean whose fields are all kept
 * as strings with no parsing or checks, including the score, the three question counts, the pass
 * flag and the two time values.
 */
package net.lorrilio.ewaycloudims.work.exam.bean;

public class ImsExamDetailBean {
    private DataBean data;
    private String msg;
    /**
     * Primitive int, so a result that never sets status reads 0.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {
        /**
         * score is text; a caller doing arithmetic must parse it and handle null or non-numeric
         * values itself.
         */
        private String score;
        private String workTime;
        /**
         * The three counts are stored on their own and are not checked against one another or
         * against any total.
         */
        private String boolCount;
        private String checkCount;
        /**
         * passFlag is a string, so its meaning depends on the values the caller compares it
         * against; nothing here maps it to a boolean.
         */
        private String passFlag;
        private String radioCount;
        private String remark;
        private String title;
        /**
         * wasteTime and workTime are both free strings with no unit or format fixed by this class.
         */
        private String wasteTime;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public String getBoolCount() {
            return boolCount;
        }

        public void setBoolCount(String boolCount) {
            this.boolCount = boolCount;
        }

        public String getCheckCount() {
            return checkCount;
        }

        public void setCheckCount(String checkCount) {
            this.checkCount = checkCount;
        }

        public String getPassFlag() {
            return passFlag;
        }

        public void setPassFlag(String passFlag) {
            this.passFlag = passFlag;
        }

        public String getRadioCount() {
            return radioCount;
        }

        public void setRadioCount(String radioCount) {
            this.radioCount = radioCount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWasteTime() {
            return wasteTime;
        }

        public void setWasteTime(String wasteTime) {
            this.wasteTime = wasteTime;
        }
    }
}
