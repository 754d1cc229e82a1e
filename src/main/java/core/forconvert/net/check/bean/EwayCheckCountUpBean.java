/*
 * Carries six filter values for the inspection order count, all as Strings that stay null until
 * set. They are the same six fields, with the same names, as the first six in
 * EwayCheckOrderListUpBean, so a filter built for the list can be copied field by field into this
 * bean.
 */
package core.forconvert.net.check.bean;

/**
 * Body of the inspection order count: the filters of the order list.
 */
public class EwayCheckCountUpBean {
    private String searchValue;
    private String beginDate;
    private String endDate;
    /**
     * One String, not a list, so several company ids would have to be joined into a single text by
     * the caller.
     */
    private String companyIds;
    private String typeid;
    private String faulttypeid;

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
}
