/*
 * Holds one page of flow orders: an int status and a message wrap a DataBean with pageSize,
 * totalRows and the rows themselves. Each RowsBean gives the doId key plus display strings for
 * type, job number, initiator, company, check description, submit date and read state.
 */
package net.lorrilio.ewaycloudims.flow.bean;

import java.util.List;

public class FlowOrderListBean {

    private int status;
    private String msg;
    /**
     * Null until set, so calling getData().getRows() needs a check at each level.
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
         * Both ints read 0 when absent, so guard against a pageSize of 0 before dividing by it.
         */
        private int pageSize;
        private int totalRows;
        /**
         * The stored list itself; nothing here ties its length to pageSize or totalRows.
         */
        private List<RowsBean> rows;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalRows() {
            return totalRows;
        }

        public void setTotalRows(int totalRows) {
            this.totalRows = totalRows;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            /**
             * The order's key; FlowGetDoIdBean returns a value with the same name and type.
             */
            private String doId;
            /**
             * A string code, the same type as the flowType filter in FlowFilterCallBack.
             */
            private String flowType;
            private String jobNo;
            private String initiatorName;
            private String companyName;
            private String checkDesc;
            /**
             * A string as received; no date parsing or format is applied here.
             */
            private String submitDate;
            /**
             * Kept as a String rather than a boolean, so an unread test compares text.
             */
            private String readFlag;

            public String getDoId() {
                return doId;
            }

            public void setDoId(String doId) {
                this.doId = doId;
            }

            public String getFlowType() {
                return flowType;
            }

            public void setFlowType(String flowType) {
                this.flowType = flowType;
            }

            public String getJobNo() {
                return jobNo;
            }

            public void setJobNo(String jobNo) {
                this.jobNo = jobNo;
            }

            public String getInitiatorName() {
                return initiatorName;
            }

            public void setInitiatorName(String initiatorName) {
                this.initiatorName = initiatorName;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getCheckDesc() {
                return checkDesc;
            }

            public void setCheckDesc(String checkDesc) {
                this.checkDesc = checkDesc;
            }

            public String getSubmitDate() {
                return submitDate;
            }

            public void setSubmitDate(String submitDate) {
                this.submitDate = submitDate;
            }

            public String getReadFlag() {
                return readFlag;
            }

            public void setReadFlag(String readFlag) {
                this.readFlag = readFlag;
            }
        }
    }
}
