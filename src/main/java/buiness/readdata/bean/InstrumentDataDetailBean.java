/*
 * Wraps a single meter in the same RowsBean type the meter list uses, next to a status and msg.
 * Any field added to or removed from that RowsBean therefore changes this answer too.
 */
package buiness.readdata.bean;

import buiness.readdata.bean.InstrumentListDataBean;

/**
 * One meter (app/meter/detail).
 */
public class InstrumentDataDetailBean {
    private int status;
    private String msg;
    /**
     * Null until set, so callers must check it before reading fields.
     */
    private InstrumentListDataBean.OpjsonBean.RowsBean data;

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
    public InstrumentListDataBean.OpjsonBean.RowsBean getData() {
        return data;
    }
    public void setData(InstrumentListDataBean.OpjsonBean.RowsBean data) {
        this.data = data;
    }
}
