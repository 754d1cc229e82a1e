/*
 * Holds one page of leave history: status and msg wrap a DataBean with the page size, the total
 * row count across all pages and the rows of this page. Each RowsBean is one record with its ids,
 * title, type, employee and department names, begin and end times, day and hour counts, reason, an
 * int result and a creation date. Every time and count except result is a string, so a caller that
 * sorts, sums or compares them must parse them first, and no field is checked or converted here.
 */
package net.lorrilio.ewaycloudims.flow.bean;

import java.util.List;

public class ImsHistoryHolidayBean {

    private int status;
    private String msg;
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

        private int pageSize;
        /**
         * Counts rows over all pages while rows holds only this page, so more pages remain while
         * the rows already loaded are fewer than totalRows; for example, totalRows 45 with
         * pageSize 20 takes three pages, and the last one has 5 rows.
         */
        private int totalRows;
        private List<RowsBean> rows;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalRows() {
            return totalRows;
        }

        public void setTotalRows(int totalRows) {
            this.totalRows = totalRows;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            private String id;
            /**
             * A second id beside id; both are plain strings and nothing here ties one to the
             * other.
             */
            private String doId;
            private String title;
            private String type;
            private String employeeName;
            private String deptName;
            private String beginTime;
            private String endTime;
            /**
             * Kept as a string, as is hourCount, so a value such as 1.5 keeps its exact text, and
             * adding two counts needs parsing first.
             */
            private String dayCount;
            private String hourCount;
            private String reason;
            /**
             * The only int in the row, so it defaults to 0 when never set, which looks the same as
             * a real 0.
             */
            private int result;
            private String createdDate;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDoId() {
                return doId;
            }

            public void setDoId(String doId) {
                this.doId = doId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getEmployeeName() {
                return employeeName;
            }

            public void setEmployeeName(String employeeName) {
                this.employeeName = employeeName;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getDayCount() {
                return dayCount;
            }

            public void setDayCount(String dayCount) {
                this.dayCount = dayCount;
            }

            public String getHourCount() {
                return hourCount;
            }

            public void setHourCount(String hourCount) {
                this.hourCount = hourCount;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public int getResult() {
                return result;
            }

            public void setResult(int result) {
                this.result = result;
            }

            public String getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(String createdDate) {
                this.createdDate = createdDate;
            }
        }
    }
}
