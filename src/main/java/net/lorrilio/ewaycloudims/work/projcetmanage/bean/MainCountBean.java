package net.lorrilio.ewaycloudims.work.projcetmanage.bean;

public class MainCountBean {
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
        private String delayCount;
        private String doFlowCount;
        private String doingCount;
        private String finishCount;
        private String stopCount;
        private String totalCount;
        private String undoCount;

        public String getDelayCount() {
            return delayCount;
        }

        public void setDelayCount(String delayCount) {
            this.delayCount = delayCount;
        }

        public String getDoFlowCount() {
            return doFlowCount;
        }

        public void setDoFlowCount(String doFlowCount) {
            this.doFlowCount = doFlowCount;
        }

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

        public String getStopCount() {
            return stopCount;
        }

        public void setStopCount(String stopCount) {
            this.stopCount = stopCount;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public String getUndoCount() {
            return undoCount;
        }

        public void setUndoCount(String undoCount) {
            this.undoCount = undoCount;
        }
    }
}
