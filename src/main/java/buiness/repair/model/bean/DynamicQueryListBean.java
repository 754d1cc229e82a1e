/*
 * Holds an answer's success flag and message alongside the order's ids, names and its list of
 * steps.
 */
package buiness.repair.model.bean;

import java.util.List;

/**
 * An order's progress: the order and its steps.
 */
public class DynamicQueryListBean {
    /**
     * optag is a primitive, so a bean never filled reads false, the same as a failed answer.
     */
    private boolean optag;
    private String opmsg;
    private String checkid;
    private String checkno;
    private String companyname;
    private String customername;
    /**
     * step stays null until set; callers must check it before iterating.
     */
    private List<DynamicQueryBean> step;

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

    public String getCheckid() {
        return checkid;
    }

    public void setCheckid(String checkid) {
        this.checkid = checkid;
    }

    public String getCheckno() {
        return checkno;
    }

    public void setCheckno(String checkno) {
        this.checkno = checkno;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public List<DynamicQueryBean> getStep() {
        return step;
    }

    public void setStep(List<DynamicQueryBean> step) {
        this.step = step;
    }
}
