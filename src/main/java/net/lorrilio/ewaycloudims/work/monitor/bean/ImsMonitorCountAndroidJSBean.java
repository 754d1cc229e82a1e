/*
 * Holds a string that page script reads through getData, which logs the value first. setData is
 * not annotated, so only Java code can set it.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

import android.webkit.JavascriptInterface;

import core.forconvert.LogCatUtil;

public class ImsMonitorCountAndroidJSBean {
    public String data;

    @JavascriptInterface
    public String getData() {
        LogCatUtil.ewayLog("拿取data--" + data);
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
