/*
 * Wraps a status code, a message and a data part that holds a total count and a breakdown by type.
 */
package net.lorrilio.ewaycloudims.work.device.bean;

/**
 * Device count of a company: the total and the counts by type, which the count page hands on to
 * its chart page as JSON.
 */
public class ImsCountInfoBean {
    private DataBean data;
    private int status;
    private String msg;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {
        /**
         * An int, so it reads 0 when never set.
         */
        private int total;
        /**
         * Declared as Object, so its structure is not typed here; callers must cast or convert it
         * before they read its entries.
         */
        private Object typeData;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public Object getTypeData() {
            return typeData;
        }

        public void setTypeData(Object typeData) {
            this.typeData = typeData;
        }
    }
}
