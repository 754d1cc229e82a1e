/*
 * Holds one result: a status code and a data object with four parts. These are a list of month and
 * year totals with their unit, a block of today, yesterday and last-year usage, two trend lists
 * for today and yesterday, and a hasLeaf flag. Every value, numbers and the flag included, is kept
 * as a String, so callers parse them and must handle null for anything absent. Nothing here
 * computes or checks a value.
 */
package net.lorrilio.ewaycloudims.work.energy.bean;

import java.util.List;

public class AllOverResultViewBean {
    private DataBean data;
    /**
     * Reads 0 when never set.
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
        /**
         * Each entry carries its own unit, so the entries in one list need not share a unit.
         */
        private List<ConsumeCountBean> consumeCount;
        private ElectricDataBean electricData;
        private TrendDataBean trendData;
        /**
         * A String rather than a boolean, so any test of it is a text comparison, and null has to
         * be handled apart from either value.
         */
        private String hasLeaf;

        public List<ConsumeCountBean> getConsumeCount() {
            return consumeCount;
        }

        public void setConsumeCount(List<ConsumeCountBean> consumeCount) {
            this.consumeCount = consumeCount;
        }

        public ElectricDataBean getElectricData() {
            return electricData;
        }

        public void setElectricData(ElectricDataBean electricData) {
            this.electricData = electricData;
        }

        public TrendDataBean getTrendData() {
            return trendData;
        }

        public void setTrendData(TrendDataBean trendData) {
            this.trendData = trendData;
        }

        public String getHasLeaf() {
            return hasLeaf;
        }

        public void setHasLeaf(String hasLeaf) {
            this.hasLeaf = hasLeaf;
        }

        /**
         * One total entry: a month value, a year value and the unit given with them, all as text.
         */
        public static class ConsumeCountBean {
            /**
             * Stored as text, so the caller must parse it before any arithmetic.
             */
            private String monthValue;
            private String yearValue;
            private String unit;

            public String getMonthValue() {
                return monthValue;
            }

            public void setMonthValue(String monthValue) {
                this.monthValue = monthValue;
            }

            public String getYearValue() {
                return yearValue;
            }

            public void setYearValue(String yearValue) {
                this.yearValue = yearValue;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        /**
         * Groups three usage snapshots, each null until set, so reading getTodayUsage().getValue()
         * needs a check on the block first.
         */
        public static class ElectricDataBean {
            private TodayUsageBean todayUsage;
            private YesterdayUsageBean yesterdayUsage;
            private LastYearUsageBean lastYearUsage;

            public TodayUsageBean getTodayUsage() {
                return todayUsage;
            }

            public void setTodayUsage(TodayUsageBean todayUsage) {
                this.todayUsage = todayUsage;
            }

            public YesterdayUsageBean getYesterdayUsage() {
                return yesterdayUsage;
            }

            public void setYesterdayUsage(YesterdayUsageBean yesterdayUsage) {
                this.yesterdayUsage = yesterdayUsage;
            }

            public LastYearUsageBean getLastYearUsage() {
                return lastYearUsage;
            }

            public void setLastYearUsage(LastYearUsageBean lastYearUsage) {
                this.lastYearUsage = lastYearUsage;
            }

            /**
             * Today's usage has a single value and no commonValue.
             */
            public static class TodayUsageBean {
                private String value;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            public static class YesterdayUsageBean {
                private String value;
                /**
                 * A second figure alongside value; LastYearUsageBean has the same two fields in a
                 * separate type, so code reading both cannot share one accessor.
                 */
                private String commonValue;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getCommonValue() {
                    return commonValue;
                }

                public void setCommonValue(String commonValue) {
                    this.commonValue = commonValue;
                }
            }

            public static class LastYearUsageBean {
                private String value;
                private String commonValue;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getCommonValue() {
                    return commonValue;
                }

                public void setCommonValue(String commonValue) {
                    this.commonValue = commonValue;
                }
            }
        }

        public static class TrendDataBean {
            /**
             * Two lists of points, each null until set; nothing here ties their lengths together,
             * so they can differ.
             */
            private List<TodayBean> today;
            private List<YesterdayBean> yesterday;

            public List<TodayBean> getToday() {
                return today;
            }

            public void setToday(List<TodayBean> today) {
                this.today = today;
            }

            public List<YesterdayBean> getYesterday() {
                return yesterday;
            }

            public void setYesterday(List<YesterdayBean> yesterday) {
                this.yesterday = yesterday;
            }

            /**
             * A point with a name and a value, both as text.
             */
            public static class TodayBean {
                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            /**
             * Carries only a value and no name, unlike TodayBean.
             */
            public static class YesterdayBean {
                private String value;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
