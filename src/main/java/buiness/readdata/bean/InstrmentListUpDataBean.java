/*
 * Gathers the parameters of a meter list query: company ids and condition values as string lists,
 * plus range, searchValue and status as strings. It only stores what callers set; nulls stay null
 * and lists are kept as given, not copied.
 */
package buiness.readdata.bean;

import java.util.List;

/**
 * The query of the meter lists (app/meter/page/list, app/meter/del/page/list).
 */
public class InstrmentListUpDataBean {
    private List<String> companyId;
    private List<String> condition;
    private String range;
    private String searchValue;
    /**
     * Unlike the int status of the answer beans, this status is a String.
     */
    private String status;

    public List<String> getCompanyId() {
        return companyId;
    }
    public void setCompanyId(List<String> companyId) {
        this.companyId = companyId;
    }
    public List<String> getCondition() {
        return condition;
    }
    public void setCondition(List<String> condition) {
        this.condition = condition;
    }
    public String getRange() {
        return range;
    }
    public void setRange(String range) {
        this.range = range;
    }
    public String getSearchValue() {
        return searchValue;
    }
    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
}
