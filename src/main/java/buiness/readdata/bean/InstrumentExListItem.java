/*
 * Holds one page of meters with exceptional readings. status and msg wrap an OpjsonBean carrying
 * totalRows, pageSize and the rows of that page. The two ints default to 0 and rows to null when
 * unset, so code reading a page must expect an absent list as well as an empty one.
 */
package buiness.readdata.bean;

import java.util.List;

/**
 * A page of meters with exceptional readings.
 */
public class InstrumentExListItem {
    private int status;
    private String msg;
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
         * An int, so it can't be null, and an unset value reads as 0.
         */
        private int totalRows;
        /**
         * A caller computing a page count as (totalRows + pageSize - 1) / pageSize gets 3 for
         * totalRows 45 and pageSize 20, but pageSize left at 0 makes that division throw
         * ArithmeticException.
         */
        private int pageSize;
        private List<RowsBean> rows;

        public int getTotalRows() {
            return totalRows;
        }
        public void setTotalRows(int totalRows) {
            this.totalRows = totalRows;
        }
        public int getPageSize() {
            return pageSize;
        }
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
        public List<RowsBean> getRows() {
            return rows;
        }
        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Six string fields per meter. It shares names with
         * InstrumentListDataBean.OpjsonBean.RowsBean but is a separate class and, unlike that one,
         * isn't Serializable.
         */
        public static class RowsBean {
            private String id;
            private String name;
            private String number;
            private String type;
            private String branchName;
            /**
             * A string, so sorting by it sorts as text.
             */
            private String lastDoDate;

            public String getId() {
                return id;
            }
            public void setId(String id) {
                this.id = id;
            }
            public String getName() {
                return name;
            }
            public void setName(String name) {
                this.name = name;
            }
            public String getNumber() {
                return number;
            }
            public void setNumber(String number) {
                this.number = number;
            }
            public String getType() {
                return type;
            }
            public void setType(String type) {
                this.type = type;
            }
            public String getBranchName() {
                return branchName;
            }
            public void setBranchName(String branchName) {
                this.branchName = branchName;
            }
            public String getLastDoDate() {
                return lastDoDate;
            }
            public void setLastDoDate(String lastDoDate) {
                this.lastDoDate = lastDoDate;
            }
        }
    }
}
