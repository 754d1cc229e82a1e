/*
 * Holds a status, a message and a list of per-day entries, each pairing a taskDate string with an
 * int flowStatus.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

import java.util.List;

public class ImsCheckDayStatusBean {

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

        /**
         * Kept as unparsed text. Two entries with the same date are both kept, since nothing here
         * merges them.
         */
        private String taskDate;
        /**
         * Reads 0 when never set.
         */
        private int flowStatus;

        public String getTaskDate() {
            return taskDate;
        }

        public void setTaskDate(String taskDate) {
            this.taskDate = taskDate;
        }

        public int getFlowStatus() {
            return flowStatus;
        }

        public void setFlowStatus(int flowStatus) {
            this.flowStatus = flowStatus;
        }
    }
}
