/*
 * Carries the filters for the inspection order list as eight Strings, all null until set. The
 * first six match EwayCheckCountUpBean name for name, so the same filter values can fill both
 * beans. The list adds flowFlag and isid on top of those six.
 */
package core.forconvert.net.check.bean;

/**
 * Body of the inspection order list: the filters (search text, dates, companies, types, flow).
 */
public class EwayCheckOrderListUpBean {
    private String searchValue;
    private String beginDate;
    private String endDate;
    private String companyIds;
    private String typeid;
    private String faulttypeid;
    /**
     * flowFlag and isid have no counterpart in EwayCheckCountUpBean, so values put here are not
     * carried into a count built from the same filter.
     */
    private String flowFlag;
    /**
     * A String with no checks, like the other filters.
     */
    private String isid;

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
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

    public String getCompanyIds() {
        return companyIds;
    }

    public void setCompanyIds(String companyIds) {
        this.companyIds = companyIds;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getFaulttypeid() {
        return faulttypeid;
    }

    public void setFaulttypeid(String faulttypeid) {
        this.faulttypeid = faulttypeid;
    }

    public String getFlowFlag() {
        return flowFlag;
    }

    public void setFlowFlag(String flowFlag) {
        this.flowFlag = flowFlag;
    }

    public String getIsid() {
        return isid;
    }

    public void setIsid(String isid) {
        this.isid = isid;
    }
}
