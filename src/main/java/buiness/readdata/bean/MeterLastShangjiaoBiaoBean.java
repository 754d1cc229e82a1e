/*
 * Holds a status code, a message and one data object with the last meter usage and cost figures.
 * Usage and cost each come as three split values with F, P and G suffixes plus a total, with a
 * doDate alongside. All figures are Strings, so callers must parse them. Every field, data
 * included, stays null until set.
 */
package buiness.readdata.bean;

public class MeterLastShangjiaoBiaoBean {

    private int status;
    private String msg;
    /**
     * A single object, not a list. It is null until setData is called, so readers should check it
     * before calling its getters.
     */
    private OpjsonBean data;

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

    public OpjsonBean getData() {
        return data;
    }

    public void setData(OpjsonBean data) {
        this.data = data;
    }

    public static class OpjsonBean {

        /**
         * Kept as text, not numbers, so a value such as "12.5" must be parsed by the caller, and a
         * blank or null value must be handled first.
         */
        private String lastMeterFusage;
        private String lastMeterPusage;
        private String lastMeterGusage;
        private String lastMeterFcost;
        private String lastMeterPcost;
        private String lastMeterGcost;
        /**
         * The total usage and cost are stored separately, and nothing here checks that they match
         * the sum of the F, P and G parts.
         */
        private String lastMeterUsage;
        private String lastMeterCost;
        private String doDate;

        public String getLastMeterFusage() {
            return lastMeterFusage;
        }

        public void setLastMeterFusage(String lastMeterFusage) {
            this.lastMeterFusage = lastMeterFusage;
        }

        public String getLastMeterPusage() {
            return lastMeterPusage;
        }

        public void setLastMeterPusage(String lastMeterPusage) {
            this.lastMeterPusage = lastMeterPusage;
        }

        public String getLastMeterGusage() {
            return lastMeterGusage;
        }

        public void setLastMeterGusage(String lastMeterGusage) {
            this.lastMeterGusage = lastMeterGusage;
        }

        public String getLastMeterFcost() {
            return lastMeterFcost;
        }

        public void setLastMeterFcost(String lastMeterFcost) {
            this.lastMeterFcost = lastMeterFcost;
        }

        public String getLastMeterPcost() {
            return lastMeterPcost;
        }

        public void setLastMeterPcost(String lastMeterPcost) {
            this.lastMeterPcost = lastMeterPcost;
        }

        public String getLastMeterGcost() {
            return lastMeterGcost;
        }

        public void setLastMeterGcost(String lastMeterGcost) {
            this.lastMeterGcost = lastMeterGcost;
        }

        public String getLastMeterUsage() {
            return lastMeterUsage;
        }

        public void setLastMeterUsage(String lastMeterUsage) {
            this.lastMeterUsage = lastMeterUsage;
        }

        public String getLastMeterCost() {
            return lastMeterCost;
        }

        public void setLastMeterCost(String lastMeterCost) {
            this.lastMeterCost = lastMeterCost;
        }

        public String getDoDate() {
            return doDate;
        }

        public void setDoDate(String doDate) {
            this.doDate = doDate;
        }
    }
}
