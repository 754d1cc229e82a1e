/*
 * Carries one chosen date; ImsPlanDetailListFragment reloads only when it is empty.
 */
package buiness.plan.bean;

public class EwayCheckPlanRefreshEvent {
    private String chosedDate;

    public String getChosedDate() {
        return chosedDate;
    }

    public void setChosedDate(String chosedDate) {
        this.chosedDate = chosedDate;
    }
}
