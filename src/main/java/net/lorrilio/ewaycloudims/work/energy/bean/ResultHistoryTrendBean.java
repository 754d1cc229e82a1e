/*
 * Holds a history trend result: an int status and a DataBean with a list of category labels and a
 * list of named series, each series carrying its own list of values as strings. The three levels
 * nest only by field; no method here reads across them.
 */
package net.lorrilio.ewaycloudims.work.energy.bean;

import java.util.List;

public class ResultHistoryTrendBean {
    private DataBean data;
    /**
     * A primitive int, so it reads 0 when never set, not null.
     */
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
        private List<String> category;
        /**
         * Nothing here checks that each series' value list has as many items as category; a
         * mismatch passes through unchanged.
         */
        private List<SeriesDataBean> seriesData;

        public List<String> getCategory() {
            return category;
        }

        public void setCategory(List<String> category) {
            this.category = category;
        }

        public List<SeriesDataBean> getSeriesData() {
            return seriesData;
        }

        public void setSeriesData(List<SeriesDataBean> seriesData) {
            this.seriesData = seriesData;
        }

        public static class SeriesDataBean {
            private String name;
            /**
             * Values are strings, so a chart needs each one parsed to a number by the caller.
             */
            private List<String> value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<String> getValue() {
                return value;
            }

            public void setValue(List<String> value) {
                this.value = value;
            }
        }
    }
}
