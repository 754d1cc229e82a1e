/*
 * Carries a reply's success flag, its message and the areas as AreadBean objects; nothing here
 * sets defaults, so opjson stays null until it is set.
 */
package buiness.user.repair.model.bean;

import java.util.List;

/**
 * Answer of the repair areas.
 */
public class AreadListBean {
    private boolean optag;
    private String opmsg;
    private List<AreadBean> opjson;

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

    public List<AreadBean> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<AreadBean> opjson) {
        this.opjson = opjson;
    }
}
