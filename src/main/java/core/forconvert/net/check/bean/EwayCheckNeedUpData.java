/*
 * Wraps a status, a message and a plain list of Strings. The list is returned as the same object
 * that was set, and it is null when never set.
 */
package core.forconvert.net.check.bean;

import java.util.List;

/**
 * The check details of an order that still lack a result.
 */
public class EwayCheckNeedUpData {
    private int status;
    private String msg;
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
