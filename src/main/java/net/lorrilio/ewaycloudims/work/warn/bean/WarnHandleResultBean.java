/*
 * Holds a handling result as a status code, a msg string and a DataBean of five String fields. All
 * values are kept exactly as set, with no parsing, and any that are never set stay null.
 */
package net.lorrilio.ewaycloudims.work.warn.bean;

public class WarnHandleResultBean {
    private DataBean data;
    /**
     * msg sits next to status here, while MainCountBean, WarnCountDetailBean, WarnDetailInfoBean
     * and WarnTitleCountBean carry only status and data.
     */
    private String msg;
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
         * jobId appears only in this class; the other four fields share names and String types
         * with WarnDetailInfoBean.DataBean.
         */
        private String jobId;
        private String workManName;
        private String workDate;
        private String doFlag;
        private String workMode;

        public String getJobId() {
            return jobId;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public String getWorkManName() {
            return workManName;
        }

        public void setWorkManName(String workManName) {
            this.workManName = workManName;
        }

        public String getWorkDate() {
            return workDate;
        }

        public void setWorkDate(String workDate) {
            this.workDate = workDate;
        }

        public String getDoFlag() {
            return doFlag;
        }

        public void setDoFlag(String doFlag) {
            this.doFlag = doFlag;
        }

        public String getWorkMode() {
            return workMode;
        }

        public void setWorkMode(String workMode) {
            this.workMode = workMode;
        }
    }
}
