/*
 * Wraps a message, a status code and a list of count entries whose type,
 * UserDeviceCheckHisCountBean.CountBean, is imported from another package rather than declared
 * here.
 */
package net.lorrilio.ewaycloudims.work.device.bean;

import java.util.List;

import buiness.user.device.model.UserDeviceCheckHisCountBean;

public class ImsEwayAppOuterCheckDateData {
    private String msg;
    /**
     * Null until setData is called.
     */
    private List<UserDeviceCheckHisCountBean.CountBean> data;
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<UserDeviceCheckHisCountBean.CountBean> getData() {
        return data;
    }

    public void setData(List<UserDeviceCheckHisCountBean.CountBean> data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
