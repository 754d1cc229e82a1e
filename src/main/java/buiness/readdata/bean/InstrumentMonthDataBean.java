/*
 * Response holder with a status code, a message and a list of per-month rows; it only stores what
 * is set into it and does no parsing of its own.
 */
package buiness.readdata.bean;

import java.util.List;

/**
 * Answer of app/meter/history/month: the use of a meter per month of a year.
 */
public class InstrumentMonthDataBean {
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
     * One month's row with a month label, a value and a use value, all strings; nothing here
     * derives one of the two values from the other, so readers must take both as sent.
     */
    public static class DataBean {
        private String month;
        private String value;
        private String useValue;

        public String getMonth() {
            return month;
        }
        public void setMonth(String month) {
            this.month = month;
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
    }
}
