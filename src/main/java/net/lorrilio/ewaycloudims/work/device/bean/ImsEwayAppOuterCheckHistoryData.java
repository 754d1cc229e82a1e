/*
 * Wraps a reply made of a message, an int status and a list of DataBean records. Each record holds
 * the id, number, dates, flag and counts of one check, plus a list of position beans from
 * UserDeviceCheckHisListBean. All values are only stored and returned, with no parsing or checks.
 */
package net.lorrilio.ewaycloudims.work.device.bean;

import buiness.user.device.model.UserDeviceCheckHisListBean;

import java.util.List;

/**
 * 检查计划开始检查状态 返回的Data数据
 */

public class ImsEwayAppOuterCheckHistoryData {

    private String msg;
    private int status;
    /**
     * Stays null until setData is called; readers must handle a missing list.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One check entry; its dates and record flag stay raw strings and are never parsed here.
     */
    public static class DataBean {

        private String checkid;
        private String checkno;
        private String dodate;
        /**
         * The three counts are stored independently; nothing in this class checks that normal plus
         * exception equals the total.
         */
        private int exceptioncount;
        private int normalcount;
        private String plandate;
        private String recordflag;
        private int totalcount;
        /**
         * The same position bean type as the user device check history model, so those objects can
         * be passed between the two without conversion.
         */
        private List<UserDeviceCheckHisListBean.OpjsonBean.PartsBean.PositionBean> position;

        public List<UserDeviceCheckHisListBean.OpjsonBean.PartsBean.PositionBean> getPosition() {
            return position;
        }

        public void setPosition(List<UserDeviceCheckHisListBean.OpjsonBean.PartsBean.PositionBean> position) {
            this.position = position;
        }

        public String getCheckid() {
            return checkid;
        }

        public void setCheckid(String checkid) {
            this.checkid = checkid;
        }

        public String getCheckno() {
            return checkno;
        }

        public void setCheckno(String checkno) {
            this.checkno = checkno;
        }

        public String getDodate() {
            return dodate;
        }

        public void setDodate(String dodate) {
            this.dodate = dodate;
        }

        public int getExceptioncount() {
            return exceptioncount;
        }

        public void setExceptioncount(int exceptioncount) {
            this.exceptioncount = exceptioncount;
        }

        public int getNormalcount() {
            return normalcount;
        }

        public void setNormalcount(int normalcount) {
            this.normalcount = normalcount;
        }

        public String getPlandate() {
            return plandate;
        }

        public void setPlandate(String plandate) {
            this.plandate = plandate;
        }

        public String getRecordflag() {
            return recordflag;
        }

        public void setRecordflag(String recordflag) {
            this.recordflag = recordflag;
        }

        public int getTotalcount() {
            return totalcount;
        }

        public void setTotalcount(int totalcount) {
            this.totalcount = totalcount;
        }

    }
}
