/*
 * Packs a begin date and an end date into one value; the only constructor sets both, and setters
 * can change either later.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

/**
 * 巡检列表的时间范围变化事件
 */
public class ImsCheckRefreshTime {

    private String beginDate;
    private String endDate;

    /**
     * Stores both strings unchecked, with no format test and no check that beginDate comes before
     * endDate.
     */
    public ImsCheckRefreshTime(String beginDate, String endDate) {
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
