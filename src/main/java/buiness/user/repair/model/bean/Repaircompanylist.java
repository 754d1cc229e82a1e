/*
 * Wraps a reply whose opjson is a list of EwayCompanyBean, the type UserChoseCompanyAdapter shows,
 * so a list read here can be handed to that adapter as it is.
 */
package buiness.user.repair.model.bean;

import buiness.sliding.model.EwayCompanyBean;
import java.util.List;

/**
 * Answer of the repair companies a customer may call.
 */
public class Repaircompanylist {
    private boolean optag;
    private String opmsg;
    private List<EwayCompanyBean> opjson;

    public boolean isOptag() {
        return optag;
    }

    public void setOptag(boolean optag) {
        this.optag = optag;
    }

    public String getOpmsg() {
        return opmsg;
    }

    public void setOpmsg(String opmsg) {
        this.opmsg = opmsg;
    }

    public List<EwayCompanyBean> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<EwayCompanyBean> opjson) {
        this.opjson = opjson;
    }
}
