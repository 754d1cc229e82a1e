/*
 * Holds a list of readings, each a DataBean of doDate, value, useValue and remark, next to a
 * status and msg. All values are strings stored as received, with no ordering or checks applied
 * here.
 */
package buiness.readdata.bean;

import java.util.List;

/**
 * Answer of app/meter/statistics/exception/detail: the readings of one meter around an exceptional reading.
 */
public class InstrumentExItemBean {
    private int status;
    private String msg;
    private List<DataBean> data;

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
    public List<DataBean> getData() {
        return data;
    }
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One reading row. value and useValue are separate strings; nothing here computes one from the
     * other.
     */
    public static class DataBean {
        private String doDate;
        private String value;
        private String useValue;
        /**
         * May be null when unset, so display code must guard it.
         */
        private String remark;

        public String getDoDate() {
            return doDate;
        }
        public void setDoDate(String doDate) {
            this.doDate = doDate;
        }
        public String getValue() {
            return value;
        }
        public void setValue(String value) {
            this.value = value;
        }
        public String getUseValue() {
            return useValue;
        }
        public void setUseValue(String useValue) {
            this.useValue = useValue;
        }
        public String getRemark() {
            return remark;
        }
        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
