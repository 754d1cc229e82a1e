/*
 * Carries the ims-bound eway company id as an event payload; the id can be replaced after
 * construction.
 */
package buiness.my.bean;

public class ImsBindEwayCompanyEvent {
    //ims绑定eway的公司ID
    private String ewayCompanyId;

    public ImsBindEwayCompanyEvent(String ewayCompanyId) {
        this.ewayCompanyId = ewayCompanyId;
    }

    public String getEwayCompanyId() {
        return ewayCompanyId;
    }

    public void setEwayCompanyId(String ewayCompanyId) {
        this.ewayCompanyId = ewayCompanyId;
    }
}
