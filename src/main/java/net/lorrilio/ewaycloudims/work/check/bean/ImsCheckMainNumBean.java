/*
 * Holds a status, a message and a DataBean of seven int task tallies, with no derived values and
 * no checks between them.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

public class ImsCheckMainNumBean {

    private int status;
    private String msg;
    /**
     * Null until setData is called, so reading a tally before then needs a null check on
     * getData().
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

    public static class DataBean {

        /**
         * Every tally defaults to 0 and is stored on its own. Nothing here makes all equal the sum
         * of the others, so, for example, all 10 with unprocessed 3 and finished 4 is accepted as
         * set.
         */
        private int all;
        private int unprocessed;
        private int processing;
        private int unconfirmed;
        private int finished;
        /**
         * overdue is stored like the other tallies and is not worked out from dates, since this
         * class has no date fields.
         */
        private int overdue;
        private int cancel;

        public int getAll() {
            return all;
        }

        public void setAll(int all) {
            this.all = all;
        }

        public int getUnprocessed() {
            return unprocessed;
        }

        public void setUnprocessed(int unprocessed) {
            this.unprocessed = unprocessed;
        }

        public int getProcessing() {
            return processing;
        }

        public void setProcessing(int processing) {
            this.processing = processing;
        }

        public int getUnconfirmed() {
            return unconfirmed;
        }

        public void setUnconfirmed(int unconfirmed) {
            this.unconfirmed = unconfirmed;
        }

        public int getFinished() {
            return finished;
        }

        public void setFinished(int finished) {
            this.finished = finished;
        }

        public int getOverdue() {
            return overdue;
        }

        public void setOverdue(int overdue) {
            this.overdue = overdue;
        }

        public int getCancel() {
            return cancel;
        }

        public void setCancel(int cancel) {
            this.cancel = cancel;
        }
    }
}
