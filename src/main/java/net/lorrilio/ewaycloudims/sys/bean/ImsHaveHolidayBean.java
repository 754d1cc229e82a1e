/*
 * Carries the leave figures as strings inside the answer's DataBean, next to the usual status and
 * msg.
 */
package net.lorrilio.ewaycloudims.sys.bean;

/**
 * The leave already taken (sumTimes) and the limit (limitTimes) of the user.
 */
public class ImsHaveHolidayBean {
    private int status;
    private String msg;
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
         * Both figures are strings, so the remaining leave must be computed after parsing; for
         * example, "3" taken of "5" gives 5 - 3 = 2.
         */
        private String sumTimes;
        private String limitTimes;

        public String getSumTimes() {
            return sumTimes;
        }

        public void setSumTimes(String sumTimes) {
            this.sumTimes = sumTimes;
        }

        public String getLimitTimes() {
            return limitTimes;
        }

        public void setLimitTimes(String limitTimes) {
            this.limitTimes = limitTimes;
        }
    }
}
