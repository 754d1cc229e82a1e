/*
 * Wraps the answer for a device's check counts by plan date. Each CountBean pairs one plan date
 * with its total and finished checks.
 */
package buiness.user.device.model;

import java.util.List;

/**
 * Answer of a device's check counts per plan date.
 */
public class UserDeviceCheckHisCountBean {
    private boolean optag;
    private String opmsg;
    /**
     * One entry per plan date, or null when there are none.
     */
    private List<CountBean> opjson;

    public boolean isOptag() {
        return optag;
    }

    public void setOptag(boolean optag) {
        this.optag = optag;
    }

    public String getOpmsg() {
        return opmsg;
    }

    public void setOpmsg(String opmsg) {
        this.opmsg = opmsg;
    }

    public List<CountBean> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<CountBean> opjson) {
        this.opjson = opjson;
    }

    /**
     * The counts are ints, so a missing one reads as 0 and not null.
     */
    public static class CountBean {
        private String plandate;
        /**
         * Checks planned for this date, e.g. 5 with finishcount 3 leaves 2 open.
         */
        private int totalcount;
        /**
         * Nothing here stops it from going above totalcount.
         */
        private int finishcount;

        public String getPlandate() {
            return plandate;
        }

        public void setPlandate(String plandate) {
            this.plandate = plandate;
        }

        public int getTotalcount() {
            return totalcount;
        }

        public void setTotalcount(int totalcount) {
            this.totalcount = totalcount;
        }

        public int getFinishcount() {
            return finishcount;
        }

        public void setFinishcount(int finishcount) {
            this.finishcount = finishcount;
        }
    }
}
