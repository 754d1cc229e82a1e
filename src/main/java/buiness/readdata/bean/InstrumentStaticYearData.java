/*
 * Response holder with a status, a message and one row per object for the year; each row is a
 * name, a value and a money string, stored exactly as set with no conversion.
 */
package buiness.readdata.bean;

import java.util.List;

/**
 * Answer of /statistics/meter/comprehensiveY: use per object for a year.
 */
public class InstrumentStaticYearData {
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
     * A class of its own, though it matches the month answer's row field for field; values stay
     * strings, so any total across rows needs parsing first.
     */
    public static class DataBean {
        private String name;
        private String value;
        private String money;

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
        public String getMoney() {
            return money;
        }
        public void setMoney(String money) {
            this.money = money;
        }
    }
}
