/*
 * Carries the outcome of a company or region pick as an event: the chosen ids plus the object type
 * and page type they were picked for. The tree fragment builds one when the user goes back and
 * posts it on the event bus.
 */
package buiness.someassist.bean;

import java.util.List;

public class InstrumentChosedCompanyOrRegionEvent {
    /*
     *        objType 0 单位 1 地区
     * */
    private String objType = "0";
    private String pageType = "";

    private List<String> chosedids;
    /**
     * Never set by the constructor, so it stays null until setmCompanyName is called.
     */
    private String mCompanyName;

    public InstrumentChosedCompanyOrRegionEvent(List<String> chosedids, String objType,
                                                String pageType) {
        this.chosedids = chosedids;
        this.objType = objType;
        this.pageType = pageType;
    }

    public List<String> getChosedids() {
        return chosedids;
    }

    public void setChosedids(List<String> chosedids) {
        this.chosedids = chosedids;
    }

    public String getObjType() {
        return objType;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getmCompanyName() {
        return mCompanyName;
    }

    public void setmCompanyName(String mCompanyName) {
        this.mCompanyName = mCompanyName;
    }
}
