/*
 * Wraps a status, a message and a list of CheckResultDetailBean entries. The list is held by
 * reference, so the getter returns the same list the setter received.
 */
package core.forconvert.net.check.bean;

import buiness.check.model.bean.CheckResultDetailBean;
import java.util.List;

/**
 * The result details (risks) of an inspection order.
 */
public class EwayCheckResultDetailBean {
    private int status;
    private String msg;
    /**
     * Null until set; an order with no details may arrive as either an empty list or null, and
     * readers should handle both.
     */
    private List<CheckResultDetailBean> data;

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

    public List<CheckResultDetailBean> getData() {
        return data;
    }

    public void setData(List<CheckResultDetailBean> data) {
        this.data = data;
    }
}
