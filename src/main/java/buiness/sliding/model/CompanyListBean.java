/*
 * Keeps optag, opmsg and opjson, where opjson is a list of NimCompanysBean from the session bean
 * package. The list starts null and is stored and returned by reference, not copied.
 */
package buiness.sliding.model;

import com.netease.nim.demo.session.bean.NimCompanysBean;
import java.util.List;

/**
 * Answer of the companies the EWay account may work for.
 */
public class CompanyListBean {
    private boolean optag;
    private String opmsg;
    private List<NimCompanysBean> opjson;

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

    public List<NimCompanysBean> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<NimCompanysBean> opjson) {
        this.opjson = opjson;
    }
}
