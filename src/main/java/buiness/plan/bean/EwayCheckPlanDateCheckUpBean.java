/*
 * Plain holder of three strings, a chosen date, a plan id and a check date, each exposed through a
 * getter and setter with no checks.
 */
package buiness.plan.bean;

public class EwayCheckPlanDateCheckUpBean {
    private String chosedDate;
    private String planId;

    public String getChosedDate() {
        return chosedDate;
    }

    public void setChosedDate(String chosedDate) {
        this.chosedDate = chosedDate;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    private String checkDate;


}
