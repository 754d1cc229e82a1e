/*
 * Carries three filter strings, a specialty id, a check-company name and a company name. They are
 * set through the constructor or setters and read back through getters.
 */
package buiness.plan.bean;

public class EwayCheckPlanMainFilterResultEvent {
    /**
     * Arguments are assigned by name, not position. The second is the check-company name and the
     * third is the company name, which is the order EwayPlanMainFilterFragment uses for its two
     * search boxes.
     */
    public EwayCheckPlanMainFilterResultEvent(String specialtyId, String checkCompanyName, String companyName) {
        this.specialtyId = specialtyId;
        this.companyName = companyName;
        this.checkCompanyName = checkCompanyName;
    }

    private String specialtyId;
    private String companyName;
    private String checkCompanyName;

    public String getSpecialtyId() {
        return specialtyId;
    }

    public void setSpecialtyId(String specialtyId) {
        this.specialtyId = specialtyId;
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


}
