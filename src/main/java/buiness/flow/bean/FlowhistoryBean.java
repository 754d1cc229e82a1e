/*
 * Wraps the history answer in the usual envelope, except that opjson is typed as a list of the
 * detail bean's step type.
 */
package buiness.flow.bean;

import java.util.List;

/**
 * An order's approval history: its steps.
 */
public class FlowhistoryBean {
    private boolean optag;
    private String opmsg;
    /**
     * FlowDetailHistoryFragment passes this list straight to its list view, so null or empty is
     * handed on as it is.
     */
    private List<FlowItemDetailBean.OpjsonBean.RecordStepListBean> opjson;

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

    public List<FlowItemDetailBean.OpjsonBean.RecordStepListBean> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<FlowItemDetailBean.OpjsonBean.RecordStepListBean> opjson) {
        this.opjson = opjson;
    }
}
