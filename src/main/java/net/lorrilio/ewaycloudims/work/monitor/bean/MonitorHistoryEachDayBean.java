/*
 * Wraps a chart series with an int status. The nested record carries values and labels as two
 * string lists, plus average, maximum and minimum strings. Nothing here computes the summary from
 * the values.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

import java.util.List;

public class MonitorHistoryEachDayBean {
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
        /**
         * The values and categories are kept as two separate lists. Nothing here pairs them or
         * checks that their lengths match, so a reader pairing them by index must check both
         * sizes.
         */
        private List<String> data;
        private List<String> category;
        /**
         * The summary values are strings, so comparing them with list entries needs parsing on
         * both sides.
         */
        private String avg;
        private String max;
        private String min;

        public List<String> getData() {
            return data;
        }

        public void setData(List<String> data) {
            this.data = data;
        }

        public List<String> getCategory() {
            return category;
        }

        public void setCategory(List<String> category) {
            this.category = category;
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
