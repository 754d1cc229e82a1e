/*
 * Carries the chosen filter to the order list. UserOrderRepairListFragment reads all three getters
 * and turns any null into an empty string before sending them.
 */
package buiness.user.repair.model.bean;

/**
 * The repair-list filter: company ids, device type and creator.
 */
public class RepairFilterEvent {
    private String companyids;
    private String typeid;
    private String createman;

    public String getCompanyids() {
        return companyids;
    }

    public void setCompanyids(String companyids) {
        this.companyids = companyids;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getCreateman() {
        return createman;
    }

    public void setCreateman(String createman) {
        this.createman = createman;
    }
}
