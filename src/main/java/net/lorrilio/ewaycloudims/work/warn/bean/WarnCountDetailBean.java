/*
 * Holds a summary as a status code and a DataBean that pairs four integer counters with two chart
 * payloads: a line chart given as a list of String categories beside a list of Float values, and a
 * pie chart given as a list of name/value entries. The bean only stores what it is given; no chart
 * data is built or checked here.
 */
package net.lorrilio.ewaycloudims.work.warn.bean;

import java.util.List;

public class WarnCountDetailBean {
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
        private int totalCount;
        /**
         * Spelled unDoCount with a capital D, unlike undoCount in MainCountBean, so a binder
         * matching property names treats the two as different keys.
         */
        private int unDoCount;
        private int doingCount;
        private int finishCount;
        /**
         * Both chart objects are null until set; callers must check them before reading their
         * lists.
         */
        private LineChartDataBean lineChartData;
        private PieChartsDataBean pieChartsData;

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

        public LineChartDataBean getLineChartData() {
            return lineChartData;
        }

        public void setLineChartData(LineChartDataBean lineChartData) {
            this.lineChartData = lineChartData;
        }

        public PieChartsDataBean getPieChartsData() {
            return pieChartsData;
        }

        public void setPieChartsData(PieChartsDataBean pieChartsData) {
            this.pieChartsData = pieChartsData;
        }

        public static class LineChartDataBean {
            /**
             * Getters return the stored list itself, not a copy, so changes made through it alter
             * this bean; no length relation between category and seriesData is enforced.
             */
            private List<String> category;
            /**
             * Boxed Float elements may be null, and unboxing a null element to float throws
             * NullPointerException.
             */
            private List<Float> seriesData;

            public List<String> getCategory() {
                return category;
            }

            public void setCategory(List<String> category) {
                this.category = category;
            }

            public List<Float> getSeriesData() {
                return seriesData;
            }

            public void setSeriesData(List<Float> seriesData) {
                this.seriesData = seriesData;
            }
        }

        public static class PieChartsDataBean {
            private List<SeriesDataBean> seriesData;

            public List<SeriesDataBean> getSeriesData() {
                return seriesData;
            }

            public void setSeriesData(List<SeriesDataBean> seriesData) {
                this.seriesData = seriesData;
            }

            public static class SeriesDataBean {
                private String name;
                /**
                 * A primitive int, so an entry whose value was never set reads as 0.
                 */
                private int value;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getValue() {
                    return value;
                }

                public void setValue(int value) {
                    this.value = value;
                }
            }
        }
    }
}
