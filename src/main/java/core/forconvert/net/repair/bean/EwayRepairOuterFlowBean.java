/*
 * Holds a status code, a message and a list of entries that each carry a flowDesc text, a phone
 * string and a createdDate string. Entries stay in the order they were set; nothing here sorts
 * them by createdDate.
 */
package core.forconvert.net.repair.bean;

import java.util.List;

/**
 * The progress entries of an outer repair.
 */
public class EwayRepairOuterFlowBean {
    private int status;
    private String msg;
    /**
     * Null until set.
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
        private String flowDesc;
        private String phone;
        /**
         * Raw text: sorting these strings only gives time order if every value shares one fixed
         * format.
         */
        private String createdDate;

        public String getFlowDesc() {
            return flowDesc;
        }

        public void setFlowDesc(String flowDesc) {
            this.flowDesc = flowDesc;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }
    }
}
