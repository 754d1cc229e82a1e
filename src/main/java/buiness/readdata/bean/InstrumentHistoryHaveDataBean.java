/*
 * Holds a list of date strings next to a status and msg. The list is null until set and the getter
 * returns it directly, so callers must check for null and may see changes made through it.
 */
package buiness.readdata.bean;

import java.util.List;

/**
 * Answer of app/meter/history/day: the days of a month that have a reading (yyyy-MM-dd).
 */
public class InstrumentHistoryHaveDataBean {
    private int status;
    private String msg;
    /**
     * Plain strings; a caller matching days must parse them or compare them as exact text.
     */
    private List<String> data;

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
    public List<String> getData() {
        return data;
    }
    public void setData(List<String> data) {
        this.data = data;
    }
}
