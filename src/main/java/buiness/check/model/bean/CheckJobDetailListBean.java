/*
 * Holds the answer for the devices of one device type as optag, opmsg and a list. The list reuses
 * the nested OpjsonBean of BoxCheckServerJobBean as its element type instead of declaring its own.
 */
package buiness.check.model.bean;

import buiness.check.boxcheck.bean.BoxCheckServerJobBean;
import java.util.List;

/**
 * The devices of a check order of one device type.
 */
public class CheckJobDetailListBean {
    private boolean optag;
    private String opmsg;
    private List<BoxCheckServerJobBean.OpjsonBean> opjson;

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
    public List<BoxCheckServerJobBean.OpjsonBean> getOpjson() {
        return opjson;
    }
    public void setOpjson(List<BoxCheckServerJobBean.OpjsonBean> opjson) {
        this.opjson = opjson;
    }
}
