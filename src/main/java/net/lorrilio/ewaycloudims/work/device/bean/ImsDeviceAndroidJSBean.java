/*
 * Holds a string that native code sets and page script reads. Only getData carries
 * @JavascriptInterface, so it is the one method a WebView exposes, and it logs each read.
 */
package net.lorrilio.ewaycloudims.work.device.bean;

import android.webkit.JavascriptInterface;

import core.forconvert.LogCatUtil;

/**
 * WebView Android与web调用 传递参数的 类
 */

public class ImsDeviceAndroidJSBean {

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
