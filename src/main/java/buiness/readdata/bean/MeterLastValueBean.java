/*
 * Holds a status code, a message and one data object with the last reading: three split values
 * with P, F and G suffixes, a total, and its doDate. Every value is a String and stays null until
 * set, so callers must parse and null-check it.
 */
package buiness.readdata.bean;

public class MeterLastValueBean {

    private int status;
    private String msg;
    /**
     * Null until setData is called.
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

        private String lastPvalue;
        private String lastFvalue;
        private String lastGvalue;
        /**
         * Stored apart from the three split readings. Nothing here derives it from them or checks
         * it against their sum.
         */
        private String lastValue;
        private String doDate;

        public String getLastPvalue() {
            return lastPvalue;
        }

        public void setLastPvalue(String lastPvalue) {
            this.lastPvalue = lastPvalue;
        }

        public String getLastFvalue() {
            return lastFvalue;
        }

        public void setLastFvalue(String lastFvalue) {
            this.lastFvalue = lastFvalue;
        }

        public String getLastGvalue() {
            return lastGvalue;
        }

        public void setLastGvalue(String lastGvalue) {
            this.lastGvalue = lastGvalue;
        }

        public String getLastValue() {
            return lastValue;
        }

        public void setLastValue(String lastValue) {
            this.lastValue = lastValue;
        }

        public String getDoDate() {
            return doDate;
        }

        public void setDoDate(String doDate) {
            this.doDate = doDate;
        }
    }
}
