/*
 * Mutable request holder of a begin date, an end date and a list of company ids. All are null
 * until set and are stored as given, with no format or order check on the dates.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

import java.util.List;

public class ImsMonitorCountRequestBean {
    private String beginDate;
    /**
     * The setter keeps the list reference it is passed, so later changes to the caller's list show
     * up here.
     */
    private List<String> companyIds;
    private String endDate;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public List<String> getCompanyIds() {
        return companyIds;
    }

    public void setCompanyIds(List<String> companyIds) {
        this.companyIds = companyIds;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
