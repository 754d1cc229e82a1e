/*
 * Wraps one RepairPeoplesBean, which stays null after the no-argument constructor until it is set.
 * Being a class of its own, apart from OnEventAssessmentPeoples with the same field, keeps the two
 * choices distinct by type.
 */
package buiness.repair.model.callback;

import buiness.repair.model.bean.RepairPeoplesBean;

/**
 * Posted when a partner was chosen for a signature.
 */
public class OnEventAddPeople {
    private RepairPeoplesBean repairPeoplesBean;

    public OnEventAddPeople() {
    }

    public OnEventAddPeople(RepairPeoplesBean repairPeoplesBean) {
        this.repairPeoplesBean = repairPeoplesBean;
    }

    public RepairPeoplesBean getRepairPeoplesBean() {
        return repairPeoplesBean;
    }

    public void setRepairPeoplesBean(RepairPeoplesBean repairPeoplesBean) {
        this.repairPeoplesBean = repairPeoplesBean;
    }
}
