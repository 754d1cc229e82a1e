/*
 * Holds a response of status code, message and a data part whose rows are name and value text
 * pairs. Nothing here checks or converts the values.
 */
package net.lorrilio.ewaycloudims.work.bean;

public class ImsAreaRankBean {

    /**
     * Status and message are plain values with no checks; status is 0 until set.
     */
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
         * Rows are a plain array of name and value strings, both kept as text, and the array is
         * null until set.
         */
        private NameAndValue[] rows;

        public NameAndValue[] getRows() {
            return rows;
        }

        public void setRows(NameAndValue[] rows) {
            this.rows = rows;
        }

        public static class NameAndValue {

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
    }
}
