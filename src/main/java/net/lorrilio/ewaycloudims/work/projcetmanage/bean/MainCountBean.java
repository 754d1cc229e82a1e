/*
 * Holds a count summary as a status code plus a nested DataBean of seven integer counters, in
 * getter/setter form with public no-argument constructors. Nothing here computes or checks the
 * numbers: totalCount is stored as given, not derived from the others, so totals that don't add up
 * pass through unchanged.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.bean;

public class MainCountBean {
    /**
     * Null until setData is called, so getData().getX() on a fresh instance throws
     * NullPointerException.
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
     * Each counter is a primitive int, so one that is never set reads as 0 rather than null; a
     * count of zero and a missing count look the same.
     */
    public static class DataBean {
        private int delayCount;
        private int doFlowCount;
        private int doingCount;
        private int finishCount;
        private int stopCount;
        private int totalCount;
        private int undoCount;

        public int getDelayCount() {
            return delayCount;
        }

        public void setDelayCount(int delayCount) {
            this.delayCount = delayCount;
        }

        public int getDoFlowCount() {
            return doFlowCount;
        }

        public void setDoFlowCount(int doFlowCount) {
            this.doFlowCount = doFlowCount;
        }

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

        public int getStopCount() {
            return stopCount;
        }

        public void setStopCount(int stopCount) {
            this.stopCount = stopCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getUndoCount() {
            return undoCount;
        }

        public void setUndoCount(int undoCount) {
            this.undoCount = undoCount;
        }
    }
}
