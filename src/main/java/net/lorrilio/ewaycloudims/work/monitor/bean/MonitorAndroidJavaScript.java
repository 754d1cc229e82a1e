/*
 * A bridge object for page script. getData returns a string set from Java, and postData forwards
 * three strings from the page onto ManagedEventBus.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

import android.webkit.JavascriptInterface;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;

public class MonitorAndroidJavaScript {
    public String data;

    @JavascriptInterface
    public String getData() {
        return data;
    }

    /**
     * The WebView calls this on its own background thread, so the event is posted from that
     * thread, not from the UI thread.
     */
    @JavascriptInterface
    public void postData(String dataMin, String dataMax, String dataAvg) {
        LogCatUtil.ewayLog("最小---" + dataMin + "---最大---" + dataMax + "--平均--" + dataAvg);
        ManagedEventBus.getInstance().post(new ImsMonitorMonthChoseEvent(dataMin, dataMax, dataAvg));
    }

    public void setData(String data) {
        this.data = data;
    }
}
