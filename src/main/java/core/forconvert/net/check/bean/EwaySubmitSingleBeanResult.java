/*
 * Wraps a status, a message and a list of Strings as the answer to one submitted item. The list is
 * returned as the same object that was set.
 */
package core.forconvert.net.check.bean;

import java.util.List;

/**
 * Answer of the submit of one inspected item.
 */
public class EwaySubmitSingleBeanResult {
    private int status;
    private String msg;
    /**
     * Null until set, so readers should check it before looping.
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
