/*
 * Carries a page type and a price switch as two strings, both set in the constructor.
 */
package buiness.readdata.bean;

/**
 * Switches a statistics page between amounts and prices.
 */
public class InstrumentItemSwitchEvent {
    private String pageType;
    /**
     * A String rather than a boolean, so a receiver must compare its text and also allow for null.
     */
    private String isCalculatePrice;

    public InstrumentItemSwitchEvent(String pageType, String isCalculatePrice) {
        this.pageType = pageType;
        this.isCalculatePrice = isCalculatePrice;
    }

    public String getPageType() {
        return pageType;
    }
    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
    public String getIsCalculatePrice() {
        return isCalculatePrice;
    }
    public void setIsCalculatePrice(String isCalculatePrice) {
        this.isCalculatePrice = isCalculatePrice;
    }
}
