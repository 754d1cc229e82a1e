/*
 * Bundles the user token, the login id and a ReportOrderBean into one object. The full constructor
 * sets all three at once, while the empty one leaves them null for the setters.
 */
package buiness.user.repair.model.bean;

/**
 * A repair order the customer creates: the token, the login and the order.
 */
public class CreateOrderBean {
    private String ewaytoken;
    private String loginid;
    /**
     * The order is held by reference, so changes made to that ReportOrderBean after construction
     * are seen through getDatajson.
     */
    private ReportOrderBean datajson;

    public CreateOrderBean() {
    }

    public CreateOrderBean(String ewaytoken, String loginid, ReportOrderBean datajson) {
        this.ewaytoken = ewaytoken;
        this.loginid = loginid;
        this.datajson = datajson;
    }

    public String getEwaytoken() {
        return ewaytoken;
    }

    public void setEwaytoken(String ewaytoken) {
        this.ewaytoken = ewaytoken;
    }

    public String getLoginid() {
        return loginid;
    }

    public void setLoginid(String loginid) {
        this.loginid = loginid;
    }

    public ReportOrderBean getDatajson() {
        return datajson;
    }

    public void setDatajson(ReportOrderBean datajson) {
        this.datajson = datajson;
    }
}
