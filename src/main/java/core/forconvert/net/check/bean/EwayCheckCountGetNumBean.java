/*
 * Carries an int status, a String message and one nested DataBean of seven count values, with
 * plain field reads and writes and no other logic. The outer object holds at most one DataBean,
 * which stays null until setData is called, so readers must check getData before reaching into it.
 */
package core.forconvert.net.check.bean;

public class EwayCheckCountGetNumBean {

    /**
     * A primitive int, so an instance whose status was never set reads 0 and cannot be told apart
     * from an explicit 0.
     */
    private int status;
    private String msg;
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
     * All seven counts are Strings, and nothing here parses or checks them, so a caller doing
     * arithmetic must convert each one and handle null or non-numeric text itself.
     */
    public static class DataBean {

        private String allcount;
        private String dbycount;
        private String byzcount;
        private String ybycount;
        private String cancel;
        private String dqrcount;
        private String ygqcount;

        
        public String getYgqcount() {
            return ygqcount;
        }

        public void setYgqcount(String ygqcount) {
            this.ygqcount = ygqcount;
        }

        
        public String getAllcount() {
            return allcount;
        }

        public void setAllcount(String allcount) {
            this.allcount = allcount;
        }

        
        public String getDbycount() {
            return dbycount;
        }

        public void setDbycount(String dbycount) {
            this.dbycount = dbycount;
        }

        
        public String getByzcount() {
            return byzcount;
        }

        public void setByzcount(String byzcount) {
            this.byzcount = byzcount;
        }

        
        public String getYbycount() {
            return ybycount;
        }

        public void setYbycount(String ybycount) {
            this.ybycount = ybycount;
        }

        
        public String getCancel() {
            return cancel;
        }

        public void setCancel(String cancel) {
            this.cancel = cancel;
        }

        
        public String getDqrcount() {
            return dqrcount;
        }

        public void setDqrcount(String dqrcount) {
            this.dqrcount = dqrcount;
        }
    }
}
