/*
 * Holds four integer counters under a status code; the names match the counters in
 * WarnCountDetailBean.DataBean, unDoCount's capital D included, but without the chart data.
 */
package net.lorrilio.ewaycloudims.work.warn.bean;

public class WarnTitleCountBean {
    /**
     * Null until setData is called.
     */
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

    /**
     * Primitive ints read as 0 when never set, and totalCount is stored rather than summed from
     * the other three, so the four need not agree.
     */
    public static class DataBean {
        private int doingCount;
        private int finishCount;
        private int totalCount;
        private int unDoCount;

        public int getDoingCount() {
            return doingCount;
        }

        public void setDoingCount(int doingCount) {
            this.doingCount = doingCount;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(int finishCount) {
            this.finishCount = finishCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getUnDoCount() {
            return unDoCount;
        }

        public void setUnDoCount(int unDoCount) {
            this.unDoCount = unDoCount;
        }
    }
}
