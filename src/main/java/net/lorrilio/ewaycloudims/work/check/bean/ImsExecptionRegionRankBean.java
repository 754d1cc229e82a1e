/*
 * Carries a status code, a message and a list of named rows with one int value each; it mirrors
 * ImsExecptionCompanyRankBean without lastValue.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

import java.util.List;

public class ImsExecptionRegionRankBean {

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
         * Order is whatever list setRows received; nothing here sorts by value.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            private String name;
            /**
             * An int, so a row whose value was never set reads 0, the same as a real zero.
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
