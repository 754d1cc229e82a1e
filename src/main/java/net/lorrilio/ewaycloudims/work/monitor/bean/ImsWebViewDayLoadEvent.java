/*
 * An event that wraps one WsReceiveDataBean. The value is set only through the setter and stays
 * null until then.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

import net.lorrilio.ewaycloudims.sys.websocket.WsReceiveDataBean;

public class ImsWebViewDayLoadEvent {

    WsReceiveDataBean dataBean;

    public WsReceiveDataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(WsReceiveDataBean dataBean) {
        this.dataBean = dataBean;
    }
}
