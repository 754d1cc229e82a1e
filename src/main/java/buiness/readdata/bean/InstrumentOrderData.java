/*
 * Response holder nesting three levels: status and message at the top, a page object with the
 * total row count, and the ranked rows inside it. A row is reached through getData().getRows(),
 * and either call can return null when nothing was set.
 */
package buiness.readdata.bean;

import java.util.List;

/**
 * Answer of /statistics/meter/area/ranking and value/ranking: a page of ranked rows.
 */
public class InstrumentOrderData {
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
        /**
         * Counts the rows across all pages, so it can exceed rows.size() when one page is
         * returned; as an int it reads 0 when never set.
         */
        private int totalRows;
        private List<RowsBean> rows;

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
            private String name;
            private String value;
            /**
             * rank is a string, so sorting by it needs parsing first; row order is simply the list
             * order as set.
             */
            private String rank;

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
            public String getRank() {
                return rank;
            }
            public void setRank(String rank) {
                this.rank = rank;
            }
        }
    }
}
