/*
 * Groups one meter type's name, two unit strings and a price flag with that type's statistics
 * bean, so one object holds both what labels the type and its rows. It only stores values, and
 * each getter returns whatever was last set, or null.
 */
package buiness.readdata.bean;

/**
 * One meter type's totals on the statistics screen, with its units.
 */
public class InstrumentTotalCountInfoAllBeanV2 {
    private String mMeterType;
    private String mMeterTypeUnit;
    private String mMeterTypeUnit2;
    /**
     * A string, like the isCalculatePrice of the statistics query, so the text passes along
     * unchanged.
     */
    private String isCalculatePrice;
    private InstrumentTotalCountInfoBeanV2 mItemInfobean;

    /**
     * The accessors keep the field's m prefix in their names, for example getmMeterType, so
     * callers must use that exact spelling.
     */
    public String getmMeterType() {
        return mMeterType;
    }
    public void setmMeterType(String mMeterType) {
        this.mMeterType = mMeterType;
    }
    public String getmMeterTypeUnit() {
        return mMeterTypeUnit;
    }
    public void setmMeterTypeUnit(String mMeterTypeUnit) {
        this.mMeterTypeUnit = mMeterTypeUnit;
    }
    public String getmMeterTypeUnit2() {
        return mMeterTypeUnit2;
    }
    public void setmMeterTypeUnit2(String mMeterTypeUnit2) {
        this.mMeterTypeUnit2 = mMeterTypeUnit2;
    }
    public String getIsCalculatePrice() {
        return isCalculatePrice;
    }
    public void setIsCalculatePrice(String isCalculatePrice) {
        this.isCalculatePrice = isCalculatePrice;
    }
    public InstrumentTotalCountInfoBeanV2 getmItemInfobean() {
        return mItemInfobean;
    }
    public void setmItemInfobean(InstrumentTotalCountInfoBeanV2 mItemInfobean) {
        this.mItemInfobean = mItemInfobean;
    }
}
