/*
 * Wraps one RepairPeoplesBean, null when built with no arguments. Its shape matches
 * OnEventAddPeople, but the separate class lets code that handles events by type tell an
 * assessment choice from a signature partner.
 */
package buiness.repair.model.callback;

import buiness.repair.model.bean.RepairPeoplesBean;

/**
 * Posted when the confirming person of an assessment was chosen.
 */
public class OnEventAssessmentPeoples {
    private RepairPeoplesBean repairPeoplesBean;

    public OnEventAssessmentPeoples() {
    }

    public OnEventAssessmentPeoples(RepairPeoplesBean repairPeoplesBean) {
        this.repairPeoplesBean = repairPeoplesBean;
    }

    public RepairPeoplesBean getRepairPeoplesBean() {
        return repairPeoplesBean;
    }

    public void setRepairPeoplesBean(RepairPeoplesBean repairPeoplesBean) {
        this.repairPeoplesBean = repairPeoplesBean;
    }
}
