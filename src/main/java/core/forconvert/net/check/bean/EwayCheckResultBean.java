/*
 * Wraps a status, a message and a CheckResultBean as the payload. The payload object is stored and
 * returned as is, and it is null until set.
 */
package core.forconvert.net.check.bean;

import buiness.check.model.bean.CheckResultBean;

/**
 * The result of an inspection order.
 */
public class EwayCheckResultBean {
    private int status;
    private String msg;
    /**
     * Typed with CheckResultBean, so any change to that class changes what this bean can hold.
     */
    private CheckResultBean data;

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

    public CheckResultBean getData() {
        return data;
    }

    public void setData(CheckResultBean data) {
        this.data = data;
    }
}
