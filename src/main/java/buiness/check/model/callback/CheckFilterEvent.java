/*
 * Carries the filter choice as three strings: typeid, faulttypeid and companyids. companyids is
 * one string even when several companies are chosen, and no separator or format is set here. Unset
 * fields stay null.
 */
package buiness.check.model.callback;

/**
 * Posted by the check filter with the chosen type, fault type and companies.
 */
public class CheckFilterEvent {
    private String typeid;
    private String faulttypeid;
    private String companyids;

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
    public String getCompanyids() {
        return companyids;
    }
    public void setCompanyids(String companyids) {
        this.companyids = companyids;
    }
}
