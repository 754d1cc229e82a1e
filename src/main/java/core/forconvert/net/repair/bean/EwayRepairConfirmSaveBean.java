/*
 * Collects the values for saving one repair confirmation: sixteen String properties plus a
 * reference to a NewAssessmentFragmentPhotoBean, each set and read through its own accessor pair.
 * The scores, flag and time are text with no parsing or validation, and every field stays null
 * until its setter runs.
 */
package core.forconvert.net.repair.bean;

import buiness.system.model.bean.NewAssessmentFragmentPhotoBean;

/**
 * Unlike the check confirmation bean, this one is keyed by jobid. It also carries confirmflag,
 * nexttime, xysjscore and a photo object, and it has no satisfaction field.
 */
public class EwayRepairConfirmSaveBean {

    private String jobid;
    private String doflow;
    private String type;
    private String confirmflag;
    private String nexttime;
    private String xysjscore;
    /**
     * These score names match those in EwayOuterRepairInfoBean.DataBean.ScoreBean, which also
     * keeps them as Strings, so values can move between the two without conversion.
     */
    private String zywsscore;
    private String fwtdscore;
    private String zyznscore;
    private String suggeststr;
    private String confirmman;
    private String confirmtel;
    private String verifycode;
    private String signURL;
    private String confirmtype;
    private String confirmphoto;
    /**
     * Holds a single object rather than a list; its contents are defined by
     * NewAssessmentFragmentPhotoBean, not here.
     */
    private NewAssessmentFragmentPhotoBean repairphotourl;


    public String getJobid() {
        return jobid;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public String getDoflow() {
        return doflow;
    }

    public void setDoflow(String doflow) {
        this.doflow = doflow;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getConfirmflag() {
        return confirmflag;
    }

    public void setConfirmflag(String confirmflag) {
        this.confirmflag = confirmflag;
    }

    public String getNexttime() {
        return nexttime;
    }

    public void setNexttime(String nexttime) {
        this.nexttime = nexttime;
    }

    public String getXysjscore() {
        return xysjscore;
    }

    public void setXysjscore(String xysjscore) {
        this.xysjscore = xysjscore;
    }

    public String getZywsscore() {
        return zywsscore;
    }

    public void setZywsscore(String zywsscore) {
        this.zywsscore = zywsscore;
    }

    public String getFwtdscore() {
        return fwtdscore;
    }

    public void setFwtdscore(String fwtdscore) {
        this.fwtdscore = fwtdscore;
    }

    public String getZyznscore() {
        return zyznscore;
    }

    public void setZyznscore(String zyznscore) {
        this.zyznscore = zyznscore;
    }

    public String getSuggeststr() {
        return suggeststr;
    }

    public void setSuggeststr(String suggeststr) {
        this.suggeststr = suggeststr;
    }

    public String getConfirmman() {
        return confirmman;
    }

    public void setConfirmman(String confirmman) {
        this.confirmman = confirmman;
    }

    public String getConfirmtel() {
        return confirmtel;
    }

    public void setConfirmtel(String confirmtel) {
        this.confirmtel = confirmtel;
    }

    public String getVerifycode() {
        return verifycode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    /**
     * As in the check bean, introspection reads this getter as a property named SignURL.
     */
    public String getSignURL() {
        return signURL;
    }

    public void setSignURL(String signURL) {
        this.signURL = signURL;
    }

    public String getConfirmtype() {
        return confirmtype;
    }

    public void setConfirmtype(String confirmtype) {
        this.confirmtype = confirmtype;
    }

    public String getConfirmphoto() {
        return confirmphoto;
    }

    public void setConfirmphoto(String confirmphoto) {
        this.confirmphoto = confirmphoto;
    }

    public NewAssessmentFragmentPhotoBean getRepairphotourl() {
        return repairphotourl;
    }

    /**
     * Stores the caller's object itself, not a copy, so later changes the caller makes to it show
     * through this bean too.
     */
    public void setRepairphotourl(NewAssessmentFragmentPhotoBean repairphotourl) {
        this.repairphotourl = repairphotourl;
    }



}
