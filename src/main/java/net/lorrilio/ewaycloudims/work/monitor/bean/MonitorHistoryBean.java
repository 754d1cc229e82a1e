/*
 * Wraps a series with an int status. The nested record holds the per-point list plus average,
 * maximum and minimum as strings. Nothing here computes those three from the list, so they reflect
 * whatever was set and may disagree with it.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

import java.util.List;

public class MonitorHistoryBean {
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
     * The 30-day series: data is handed on to the month chart page as it came (one entry per day).
     */
    public static class DataBean {
        /**
         * Elements are typed as Object, so their shape is not fixed; readers must check each
         * element's runtime type before use.
         */
        private List<Object> data;
        private String avg;
        private String max;
        private String min;

        public List<Object> getData() {
            return data;
        }

        public void setData(List<Object> data) {
            this.data = data;
        }

        public String getAvg() {
            return avg;
        }

        public void setAvg(String avg) {
            this.avg = avg;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }
    }
}
