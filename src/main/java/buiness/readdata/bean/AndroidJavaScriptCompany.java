/*
 * Exposes two methods to page script: one returns the type given at construction, and the other
 * splits a comma-joined id string and posts the ids with that type on ManagedEventBus.
 */
package buiness.readdata.bean;

import android.webkit.JavascriptInterface;

import buiness.someassist.bean.InstrumentChosedCompanyOrRegionEvent;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The bridge ("JAVADATA") of the company choice page (page/energy/company.html). The page reads the
 * object type it is opened for (getType) and hands back the chosen companies: their ids joined by
 * commas; they are posted as an InstrumentChosedCompanyOrRegionEvent.
 */
public class AndroidJavaScriptCompany {
    /**
     * Stays empty when the no-argument constructor is used, so getType never returns null from
     * that path.
     */
    private String type = "";

    public AndroidJavaScriptCompany() {
    }

    public AndroidJavaScriptCompany(String type) {
        this.type = type;
    }

    @JavascriptInterface
    public String getType() {
        return type;
    }

    @JavascriptInterface
    public void setCompanyData(String ids) {
        List<String> chosed = new ArrayList<>();
        // A null or empty string posts an empty list rather than one blank id, while "7,9" gives
        // two ids.
        if (ids != null && ids.length() > 0) {
            chosed.addAll(Arrays.asList(ids.split(",")));
        }
        // A new list is built on every call, so each event holds only the ids of that call.
        InstrumentChosedCompanyOrRegionEvent event = new InstrumentChosedCompanyOrRegionEvent(chosed, type, "");
        ManagedEventBus.getInstance().post(event);
    }
}
