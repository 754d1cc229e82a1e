/*
 * Response holder with a status, a message and a list of InstrumentExTreeNode; it only stores the
 * list as set, and getData() returns null until then.
 */
package buiness.readdata.bean;

import java.util.List;

/**
 * Answer of app/meter/statistics/exception/company: the exception tree.
 */
public class InstrumentUnitExceptionBean {
    private int status;
    private String msg;
    private List<InstrumentExTreeNode> data;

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
    public List<InstrumentExTreeNode> getData() {
        return data;
    }
    public void setData(List<InstrumentExTreeNode> data) {
        this.data = data;
    }
}
