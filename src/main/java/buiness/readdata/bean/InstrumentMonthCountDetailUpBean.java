/*
 * Request body with the meter type, the kind of object and the list of object ids, plus a year, a
 * month and a price flag, all plain strings set by the caller; nothing here checks or converts
 * them.
 */
package buiness.readdata.bean;

import java.util.List;

/**
 * Body of /energy/meter/statistics/detail/year and /month.
 */
public class InstrumentMonthCountDetailUpBean {
    private String meterType;
    private String objType;
    /**
     * May be left null or empty, since no default list is created here.
     */
    private List<String> objs;
    private String year;
    private String month;
    /**
     * Kept as a string rather than a boolean, so whatever text the caller sets is sent as it is.
     */
    private String isCalculatePrice;

    public String getMeterType() {
        return meterType;
    }
    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }
    public String getObjType() {
        return objType;
    }
    public void setObjType(String objType) {
        this.objType = objType;
    }
    public List<String> getObjs() {
        return objs;
    }
    public void setObjs(List<String> objs) {
        this.objs = objs;
    }
    public String getYear() {
        return year;
    }
    public void setYear(String year) {
        this.year = year;
    }
    public String getMonth() {
        return month;
    }
    public void setMonth(String month) {
        this.month = month;
    }
    public String getIsCalculatePrice() {
        return isCalculatePrice;
    }
    public void setIsCalculatePrice(String isCalculatePrice) {
        this.isCalculatePrice = isCalculatePrice;
    }
}
