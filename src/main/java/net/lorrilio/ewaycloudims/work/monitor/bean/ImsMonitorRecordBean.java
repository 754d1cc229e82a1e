/*
 * Holds a page of alarm rows nested two levels deep: getData() and then getRows(), either of which
 * may be null if never set. Each row pairs an int level with a time, a value and a point name kept
 * as strings.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

import java.util.List;

public class ImsMonitorRecordBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            /**
             * Primitive int, so a missing level reads as 0.
             */
            private int alarmLevel;
            /**
             * The date-time is kept as unparsed text. Sorting rows by it as strings follows time
             * order only if every row uses the same fixed-width format.
             */
            private String alarmDatetime;
            private String alarmValue;
            private String spName;

            public int getAlarmLevel() {
                return alarmLevel;
            }

            public void setAlarmLevel(int alarmLevel) {
                this.alarmLevel = alarmLevel;
            }

            public String getAlarmDatetime() {
                return alarmDatetime;
            }

            public void setAlarmDatetime(String alarmDatetime) {
                this.alarmDatetime = alarmDatetime;
            }

            public String getAlarmValue() {
                return alarmValue;
            }

            public void setAlarmValue(String alarmValue) {
                this.alarmValue = alarmValue;
            }

            public String getSpName() {
                return spName;
            }

            public void setSpName(String spName) {
                this.spName = spName;
            }
        }
    }
}
