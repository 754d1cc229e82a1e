package net.lorrilio.ewaycloudims.work.warn.bean;

public class WarnTitleCountBean {
    private DataBean data;
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {
        private String doingCount;
        private String finishCount;
        private String totalCount;
        private String unDoCount;

        public String getDoingCount() {
            return doingCount;
        }

        public void setDoingCount(String doingCount) {
            this.doingCount = doingCount;
        }

        public String getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(String finishCount) {
            this.finishCount = finishCount;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public String getUnDoCount() {
            return unDoCount;
        }

        public void setUnDoCount(String unDoCount) {
            this.unDoCount = unDoCount;
        }
    }
}
