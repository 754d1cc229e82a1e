/*
 * Holds the fields of a company ranking query: the same beginDate, code, companyIds and endDate as
 * GetAnalysisDataBean, with rankFlag in place of analysisType. Nothing is validated, and unset
 * fields read as null.
 */
package net.lorrilio.ewaycloudims.work.energy.bean;

import java.util.List;

public class GetCompanyRankBean {
    private String beginDate;
    private String code;
    /**
     * Stored by reference; a null list stays null rather than becoming empty.
     */
    private List<String> companyIds;
    private String endDate;
    /**
     * rankFlag is an opaque string here; no value is checked or defaulted.
     */
    private String rankFlag;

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

    public String getRankFlag() {
        return rankFlag;
    }

    public void setRankFlag(String rankFlag) {
        this.rankFlag = rankFlag;
    }
}
