/*
 * Plain holder of the query fields for an energy analysis request, with a getter and setter per
 * field and no checks, so every field stays null until set.
 */
package net.lorrilio.ewaycloudims.work.energy.bean;

import java.util.List;

public class GetAnalysisDataBean {
    private String analysisType;
    /**
     * Dates are kept as strings and never parsed or compared here, so beginDate may come after
     * endDate or use any format the caller chooses.
     */
    private String beginDate;
    private String code;
    /**
     * The setter keeps the caller's list itself, not a copy, so later changes to that list show
     * through getCompanyIds.
     */
    private List<String> companyIds;
    private String endDate;

    public String getAnalysisType() {
        return analysisType;
    }

    public void setAnalysisType(String analysisType) {
        this.analysisType = analysisType;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
