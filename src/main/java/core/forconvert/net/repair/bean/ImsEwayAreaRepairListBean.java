/*
 * Holds a status code, a message and a list of person entries; each carries a userid and an
 * employeeid, a name, a tel, an addr, an areaname, a busyflag and two file or link strings,
 * photofile and signurl. All values are strings stored and returned as given, with no checks,
 * defaults or copying.
 */
package core.forconvert.net.repair.bean;

import java.util.List;

/**
 * The repairers of an area.
 */
public class ImsEwayAreaRepairListBean {
    private int status;
    private String msg;
    /**
     * Null until set; callers must check before iterating.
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
        private String userid;
        /**
         * Two ids per entry: userid and employeeid are separate fields, and neither is derived
         * from the other.
         */
        private String employeeid;
        private String employeename;
        private String tel;
        /**
         * addr and areaname are independent; one is not built from the other.
         */
        private String addr;
        private String areaname;
        /**
         * A String rather than a boolean; callers compare its text, and null means it was never
         * set.
         */
        private String busyflag;
        private String photofile;
        /**
         * Only the stored string, like photofile; nothing is loaded here.
         */
        private String signurl;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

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

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getBusyflag() {
            return busyflag;
        }

        public void setBusyflag(String busyflag) {
            this.busyflag = busyflag;
        }

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        public String getSignurl() {
            return signurl;
        }

        public void setSignurl(String signurl) {
            this.signurl = signurl;
        }
    }
}
