/*
 * Holds one string for a WebView; only getData carries the annotation that exposes it to
 * JavaScript.
 */
package net.lorrilio.ewaycloudims.work.energy.bean;

import android.webkit.JavascriptInterface;

public class AndroidJavaScript {
    public String data;
    @JavascriptInterface
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
