/*
 * Models one page of meters: status and msg wrap an OpjsonBean holding totalRows, pageSize and a
 * list of RowsBean records. Only RowsBean implements Serializable, so a single meter record can be
 * serialized on its own while the page wrappers can't. InstrumentDataDetailBean reuses RowsBean
 * for one meter, so any field change here changes that answer too.
 */
package buiness.readdata.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of meters.
 */
public class InstrumentListDataBean {
    private int status;
    private String msg;
    /**
     * Null until set, so callers must check it before reading the page.
     */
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

    /**
     * The page body; its two ints default to 0 and rows to null when unset.
     */
    public static class OpjsonBean {
        private int totalRows;
        /**
         * A caller deriving a page count divides by this, so a value of 0 must be guarded, for
         * example 45 rows with pageSize 20 give 3 pages.
         */
        private int pageSize;
        /**
         * The list is kept as given and not copied.
         */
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
         * One meter record, used both in list pages and in InstrumentDataDetailBean. It implements
         * Serializable, so every field must stay serializable; all current fields are String.
         */
        public static class RowsBean implements Serializable {
            /**
             * Fixed at 1L; Java serialization compares it on reading, so changing it breaks
             * reading of earlier serialized copies.
             */
            private static final long serialVersionUID = 1L;
            /**
             * A String; equality between meters must use equals.
             */
            private String id;
            private String name;
            private String number;
            private String code;
            private String type;
            private String brand;
            private String model;
            private String unit;
            private String feeType;
            /**
             * Stored as text like every other field here, so any fee calculation must parse it and
             * allow for null or non-numeric input.
             */
            private String feeRate;
            /**
             * Text as received; a caller comparing it with readings must parse it first.
             */
            private String initialValue;
            private String installLocation;
            private String branchName;
            private String remark;
            private String lastDoDate;
            /**
             * A String flag compared as text; null when unset.
             */
            private String submitFlag;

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
            public String getCode() {
                return code;
            }
            public void setCode(String code) {
                this.code = code;
            }
            public String getType() {
                return type;
            }
            public void setType(String type) {
                this.type = type;
            }
            public String getBrand() {
                return brand;
            }
            public void setBrand(String brand) {
                this.brand = brand;
            }
            public String getModel() {
                return model;
            }
            public void setModel(String model) {
                this.model = model;
            }
            public String getUnit() {
                return unit;
            }
            public void setUnit(String unit) {
                this.unit = unit;
            }
            public String getFeeType() {
                return feeType;
            }
            public void setFeeType(String feeType) {
                this.feeType = feeType;
            }
            public String getFeeRate() {
                return feeRate;
            }
            public void setFeeRate(String feeRate) {
                this.feeRate = feeRate;
            }
            public String getInitialValue() {
                return initialValue;
            }
            public void setInitialValue(String initialValue) {
                this.initialValue = initialValue;
            }
            public String getInstallLocation() {
                return installLocation;
            }
            public void setInstallLocation(String installLocation) {
                this.installLocation = installLocation;
            }
            public String getBranchName() {
                return branchName;
            }
            public void setBranchName(String branchName) {
                this.branchName = branchName;
            }
            public String getRemark() {
                return remark;
            }
            public void setRemark(String remark) {
                this.remark = remark;
            }
            public String getLastDoDate() {
                return lastDoDate;
            }
            public void setLastDoDate(String lastDoDate) {
                this.lastDoDate = lastDoDate;
            }
            public String getSubmitFlag() {
                return submitFlag;
            }
            public void setSubmitFlag(String submitFlag) {
                this.submitFlag = submitFlag;
            }
        }
    }
}
