/*
 * Carries the filter of the plan list and count queries as seven string fields with getters and
 * setters. Nothing is validated or defaulted, so an unset field stays null.
 */
package buiness.plan.bean;

/**
 * Query of the plan list and counts: the filter the user set.
 */
public class EwayCheckPlanSearchCoutBean {
    private String conditionType;
    private String planName;
    private String companyName;
    private String checkCompanyName;
    /**
     * The specialty is filtered by id, while the companies are filtered by name.
     */
    private String specialtyId;
    /**
     * Dates are plain strings, and neither their format nor their order is checked here, so a
     * begin date after the end date passes through unchanged.
     */
    private String beginDate;
    private String endDate;

    public String getConditionType() {
        return conditionType;
    }

    public void setConditionType(String conditionType) {
        this.conditionType = conditionType;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCheckCompanyName() {
        return checkCompanyName;
    }

    public void setCheckCompanyName(String checkCompanyName) {
        this.checkCompanyName = checkCompanyName;
    }

    public String getSpecialtyId() {
        return specialtyId;
    }

    public void setSpecialtyId(String specialtyId) {
        this.specialtyId = specialtyId;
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
