/*
 * An event that pairs one list row bean with a deviceTypeId string. The constructor sets both, and
 * setters can replace them.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

public class ImsMonitorOnSingleClickEvent {
     /**
      * These fields are package-private, so other classes in this package can read or write them
      * directly without the accessors.
      */
     ImsMonitorMoudleListBean.DataBean tempbean;
     String deviceTypeId;

    public ImsMonitorOnSingleClickEvent(ImsMonitorMoudleListBean.DataBean tempbean, String deviceTypeId) {
        this.tempbean = tempbean;
        this.deviceTypeId = deviceTypeId;
    }

    public ImsMonitorMoudleListBean.DataBean getTempbean() {
        return tempbean;
    }

    public void setTempbean(ImsMonitorMoudleListBean.DataBean tempbean) {
        this.tempbean = tempbean;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }
}
