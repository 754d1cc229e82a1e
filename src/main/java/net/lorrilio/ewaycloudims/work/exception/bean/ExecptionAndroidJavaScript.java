/*
 * Holds one string and exposes it to JavaScript in a WebView through the annotated getter.
 */
package net.lorrilio.ewaycloudims.work.exception.bean;

import android.webkit.JavascriptInterface;

public class ExecptionAndroidJavaScript {

    public String data ;

    @JavascriptInterface
    public String getData(){
        return data;
    }

    public void setData(String nameStr){
        this.data = nameStr;
    }
}
