/*
 * Wraps a list of FlowFlowPartOrNextDataBean rows under an int status and a message. The list is
 * returned as stored and is null if never set.
 */
package net.lorrilio.ewaycloudims.flow.bean;

import java.util.List;

public class FlowFlowPartOrNextBean {

    private int status;
    private String msg;
    private List<FlowFlowPartOrNextDataBean> data;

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

    public List<FlowFlowPartOrNextDataBean> getData() {
        return data;
    }

    public void setData(List<FlowFlowPartOrNextDataBean> data) {
        this.data = data;
    }
}
