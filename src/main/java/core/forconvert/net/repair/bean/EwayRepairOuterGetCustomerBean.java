/*
 * Holds a status code, a message and a list of contact entries, each with an employeeid, an
 * employeename, a tel and a photofile, all strings. Setters store and getters return the given
 * references, with no validation or copying.
 */
package core.forconvert.net.repair.bean;

import java.util.List;

/**
 * The customer contacts of an outer repair.
 */
public class EwayRepairOuterGetCustomerBean {
    private int status;
    private String msg;
    /**
     * Null until set; an empty list and null are not told apart here.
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
        private String employeeid;
        private String employeename;
        /**
         * The only phone field on an entry.
         */
        private String tel;
        /**
         * Only the stored string; this class loads no image.
         */
        private String photofile;

        public String getEmployeeid() {
            return employeeid;
        }

        public void setEmployeeid(String employeeid) {
            this.employeeid = employeeid;
        }

        public String getEmployeename() {
            return employeename;
        }

        public void setEmployeename(String employeename) {
            this.employeename = employeename;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }
    }
}
