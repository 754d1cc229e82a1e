/*
 * Maps the IMS reply onto an int status, a message and a nested DataBean. The DataBean holds the
 * EWay token, login id and company id as strings, and those values are reached only through
 * getData.
 */
package buiness.system.model.bean;

/**
 * Answer of the IMS call that tells the EWay account bound to the IMS user.
 */
public class ImsBindEwayRestultBean {
    private int status;
    private String msg;
    /**
     * Stays null until setData is called, so check it before reading the EWay values.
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
     * Static, so it can be created on its own without an outer ImsBindEwayRestultBean instance.
     */
    public static class DataBean {
        private String ewayToken;
        private String ewayLoginId;
        private String ewayCompanyId;

        public String getEwayToken() {
            return ewayToken;
        }

        public void setEwayToken(String ewayToken) {
            this.ewayToken = ewayToken;
        }

        public String getEwayLoginId() {
            return ewayLoginId;
        }

        public void setEwayLoginId(String ewayLoginId) {
            this.ewayLoginId = ewayLoginId;
        }

        public String getEwayCompanyId() {
            return ewayCompanyId;
        }

        public void setEwayCompanyId(String ewayCompanyId) {
            this.ewayCompanyId = ewayCompanyId;
        }
    }
}
