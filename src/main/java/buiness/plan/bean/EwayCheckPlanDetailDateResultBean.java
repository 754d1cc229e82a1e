/*
 * Wraps the calendar answer in the status/msg/data shape, where data holds one entry per check
 * date together with its colour.
 */
package buiness.plan.bean;

import java.util.List;

/**
 * Answer of the plan calendar: the check dates with their colour.
 */
public class EwayCheckPlanDetailDateResultBean {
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

    public static class DataBean {
        private String checkDate;
        /**
         * The colour is kept as text exactly as received; turning it into a display colour is left
         * to the caller.
         */
        private String color;

        public String getCheckDate() {
            return checkDate;
        }

        public void setCheckDate(String checkDate) {
            this.checkDate = checkDate;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
