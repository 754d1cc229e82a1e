/*
 * Gathers a saved order in one object: the optag and opmsg pair, jobid, begin and end dates, text
 * fields, a score, a RepairPhoto, and lists of RepairProjectsBean and RepairPeoplesBean. The score
 * reuses the nested ScoreBean type of EwayOuterRepairInfoBean from another package, so a change to
 * that nested class changes this bean as well. Only the default constructor exists, so every field
 * starts false or null.
 */
package buiness.repair.model.bean;

import core.forconvert.net.repair.bean.EwayOuterRepairInfoBean;
import java.util.List;

/**
 * A saved repair order as the fill screen reloads it.
 */
public class SaveOrderDetailBean {
    private boolean optag;
    private String opmsg;
    private String jobid;
    /**
     * Both dates are strings; nothing here parses them or checks that begindate comes before
     * enddate.
     */
    private String begindate;
    private String enddate;
    /**
     * ishook is a String, not a boolean, so a test on it compares text.
     */
    private String ishook;
    private String topic;
    private String remarks;
    private String descstr;
    private EwayOuterRepairInfoBean.DataBean.ScoreBean score;
    /**
     * repairPhoto, projects and repairers are held and returned by reference, so changes made
     * through a getter's result show in this bean.
     */
    private RepairPhoto repairPhoto;
    private List<RepairProjectsBean> projects;
    private List<RepairPeoplesBean> repairers;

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

    public String getJobid() {
        return jobid;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public String getBegindate() {
        return begindate;
    }

    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getIshook() {
        return ishook;
    }

    public void setIshook(String ishook) {
        this.ishook = ishook;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDescstr() {
        return descstr;
    }

    public void setDescstr(String descstr) {
        this.descstr = descstr;
    }

    public EwayOuterRepairInfoBean.DataBean.ScoreBean getScore() {
        return score;
    }

    public void setScore(EwayOuterRepairInfoBean.DataBean.ScoreBean score) {
        this.score = score;
    }

    public RepairPhoto getRepairPhoto() {
        return repairPhoto;
    }

    public void setRepairPhoto(RepairPhoto repairPhoto) {
        this.repairPhoto = repairPhoto;
    }

    public List<RepairProjectsBean> getProjects() {
        return projects;
    }

    public void setProjects(List<RepairProjectsBean> projects) {
        this.projects = projects;
    }

    public List<RepairPeoplesBean> getRepairers() {
        return repairers;
    }

    public void setRepairers(List<RepairPeoplesBean> repairers) {
        this.repairers = repairers;
    }
}
