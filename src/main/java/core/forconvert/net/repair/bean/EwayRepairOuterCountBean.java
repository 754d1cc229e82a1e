/*
 * Wraps a response with an int status, a message and a DataBean of seven counts, all kept as
 * Strings that are never parsed or summed here.
 */
package core.forconvert.net.repair.bean;

public class EwayRepairOuterCountBean {

    /**
     * Defaults to 0 until set; the bean gives no meaning to any particular status value.
     */
    private int status;
    private String msg;
    /**
     * Stays null until setData is called, so readers must check it before calling any DataBean
     * getter.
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

    /**
     * Each count is text, so a caller adding or comparing counts must parse each one. Nothing here
     * ties allcount to the other six.
     */
    public static class DataBean {

        private String allcount;
        private String ycdcount;
        private String dwxcount;
        private String wxzcount;
        private String ywxcount;
        private String cdzcount;
        private String dqrcount;

        public String getCdzcount() {
            return cdzcount;
        }

        public void setCdzcount(String cdzcount) {
            this.cdzcount = cdzcount;
        }

        public String getAllcount() {
            return allcount;
        }

        public void setAllcount(String allcount) {
            this.allcount = allcount;
        }

        public String getDwxcount() {
            return dwxcount;
        }

        public void setDwxcount(String dwxcount) {
            this.dwxcount = dwxcount;
        }

        public String getWxzcount() {
            return wxzcount;
        }

        public void setWxzcount(String wxzcount) {
            this.wxzcount = wxzcount;
        }

        public String getYwxcount() {
            return ywxcount;
        }

        public void setYwxcount(String ywxcount) {
            this.ywxcount = ywxcount;
        }

        public String getYcdcount() {
            return ycdcount;
        }

        public void setYcdcount(String ycdcount) {
            this.ycdcount = ycdcount;
        }

        public String getDqrcount() {
            return dqrcount;
        }

        public void setDqrcount(String dqrcount) {
            this.dqrcount = dqrcount;
        }
    }
}
