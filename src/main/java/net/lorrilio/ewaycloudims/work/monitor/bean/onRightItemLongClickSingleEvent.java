/*
 * Holds the same four values, with the same constructors and accessors, as
 * onRightItemLongClickEvent. Because it is a separate class, code that handles events by type can
 * tell the two apart. Each field may still be null when the no-argument constructor is used.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

/**
 * 只是右侧列表，长按 一组 和 一行，提交字段id
 */

public class onRightItemLongClickSingleEvent {
    private ImsMonitorMoudleListBean.ItemBean itemBean;//点击列表 一组item 的bean
    private ImsMonitorMoudleListBean.DataBean lineBean;//点击列表 一行 的bean
    private String fieldid;
    /**
     * This is an empty string by default, so it is non-null after the no-argument constructor. The
     * four-argument constructor replaces it with its argument even when that argument is null.
     */
    private String deviceTypeId = "";

    /**
     * This sets no fields, so both beans and fieldid stay null until their setters are called.
     */
    public onRightItemLongClickSingleEvent() {
    }

    public onRightItemLongClickSingleEvent(ImsMonitorMoudleListBean.ItemBean itemBean, ImsMonitorMoudleListBean.DataBean lineBean, String fieldid, String deviceTypeId) {
        this.itemBean = itemBean;
        this.lineBean = lineBean;
        this.fieldid = fieldid;
        this.deviceTypeId = deviceTypeId;
    }

    public String getFieldid() {
        return fieldid;
    }

    public void setFieldid(String fieldid) {
        this.fieldid = fieldid;
    }

    public ImsMonitorMoudleListBean.ItemBean getItemBean() {
        return itemBean;
    }

    public void setItemBean(ImsMonitorMoudleListBean.ItemBean itemBean) {
        this.itemBean = itemBean;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public ImsMonitorMoudleListBean.DataBean getLineBean() {
        return lineBean;
    }

    public void setLineBean(ImsMonitorMoudleListBean.DataBean lineBean) {
        this.lineBean = lineBean;
    }
}
