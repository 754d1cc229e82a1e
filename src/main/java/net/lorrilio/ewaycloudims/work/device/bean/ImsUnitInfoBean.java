/*
 * Holds one result: a total row count kept as text and a list of rows, each with an id, name,
 * address and telephone, all as strings. The getters and setters are plain, and no field is
 * checked or given a default.
 */
package net.lorrilio.ewaycloudims.work.device.bean;

import java.util.List;

public class ImsUnitInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as a String, separate from rows, so it need not equal rows.size() and has to be
         * parsed before it is used as a number.
         */
        private String totalRows;
        private List<RowsBean> rows;

        public String getTotalRows() {
            return totalRows;
        }

        public void setTotalRows(String totalRows) {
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
            private String name;
            private String address;
            /**
             * Stored as text, so any leading zeros or separators pass through unchanged.
             */
            private String telephone;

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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }
        }
    }
}
