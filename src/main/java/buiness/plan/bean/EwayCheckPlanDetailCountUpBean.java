/*
 * Collects the request fields as strings. Only setPlanId can be chained, so the other three must
 * be set in separate statements.
 */
package buiness.plan.bean;

/**
 * Query of the plan-detail counts and list: the plan, the condition and the date range.
 */
public class EwayCheckPlanDetailCountUpBean {
    private String planId;
    private String conditionType;
    /**
     * Both dates are plain text; this bean neither parses them nor checks that begin comes before
     * end.
     */
    private String beginDate;
    private String endDate;

    public String getPlanId() {
        return planId;
    }

    /** Returns this bean, so a request body can be built in one expression. */
    public EwayCheckPlanDetailCountUpBean setPlanId(String planId) {
        this.planId = planId;
        return this;
    }

    public String getConditionType() {
        return conditionType;
    }

    public void setConditionType(String conditionType) {
        this.conditionType = conditionType;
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
