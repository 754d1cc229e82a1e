/*
 * Holds a status code, a message and a list of contact entries. Each entry carries a personid, a
 * name, two phone fields, an email, a photofile reference, a netpoint name, a customer company
 * name and an isfriend flag, all as strings. Nothing is checked or converted, so blank or null
 * fields reach callers exactly as stored.
 */
package core.forconvert.net.repair.bean;

import java.util.List;

/**
 * The contacts of a repair order.
 */
public class EwayRepairGetMorkLinkerBean {
    private int status;
    private String msg;
    /**
     * Null until set; the list is returned as the same instance.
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
        private String personid;
        private String employeename;
        /**
         * tel and phoneno are two independent fields; this class never fills one from the other,
         * so a caller wanting any number must check both.
         */
        private String tel;
        private String phoneno;
        private String email;
        /**
         * Only the stored string; no file or image is loaded here.
         */
        private String photofile;
        private String netpointname;
        private String customercompanyname;
        /**
         * A String rather than a boolean, so callers must compare its text; a null value means it
         * was never set.
         */
        private String isfriend;

        public String getPersonid() {
            return personid;
        }

        public void setPersonid(String personid) {
            this.personid = personid;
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

        public String getPhoneno() {
            return phoneno;
        }

        public void setPhoneno(String phoneno) {
            this.phoneno = phoneno;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        public String getNetpointname() {
            return netpointname;
        }

        public void setNetpointname(String netpointname) {
            this.netpointname = netpointname;
        }

        public String getCustomercompanyname() {
            return customercompanyname;
        }

        public void setCustomercompanyname(String customercompanyname) {
            this.customercompanyname = customercompanyname;
        }

        public String getIsfriend() {
            return isfriend;
        }

        public void setIsfriend(String isfriend) {
            this.isfriend = isfriend;
        }
    }
}
