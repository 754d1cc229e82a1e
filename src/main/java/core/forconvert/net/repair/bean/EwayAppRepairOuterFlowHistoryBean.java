/*
 * Holds a status code, a message and a list of approval entries, each entry carrying approver id,
 * name, url, date, opinion and description as plain strings. Nothing is validated or converted:
 * setters store what they are given and getters hand back the same references, so a caller that
 * changes the returned list changes this object.
 */
package core.forconvert.net.repair.bean;

import java.util.List;

/**
 * The approval history of an outer repair.
 */
public class EwayAppRepairOuterFlowHistoryBean {
    /**
     * Stays 0 until setStatus is called, because a primitive int cannot be null; a missing value
     * therefore reads the same as an explicit 0.
     */
    private int status;
    private String msg;
    /**
     * Null until set; callers must check before iterating, since getData returns it unchanged.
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
        private String approver;
        private String approverName;
        private String approverUrl;
        private String approverDate;
        private String opinion;
        private String desc;

        public String getApprover() {
            return approver;
        }

        public void setApprover(String approver) {
            this.approver = approver;
        }

        public String getApproverName() {
            return approverName;
        }

        public void setApproverName(String approverName) {
            this.approverName = approverName;
        }

        public String getApproverUrl() {
            return approverUrl;
        }

        public void setApproverUrl(String approverUrl) {
            this.approverUrl = approverUrl;
        }

        public String getApproverDate() {
            return approverDate;
        }

        public void setApproverDate(String approverDate) {
            this.approverDate = approverDate;
        }

        public String getOpinion() {
            return opinion;
        }

        public void setOpinion(String opinion) {
            this.opinion = opinion;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
