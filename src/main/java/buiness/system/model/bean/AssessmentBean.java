/*
 * Carries one assessment payload, built through one of four constructors that each fill a
 * different set of fields and leave the rest null. The four cover a check or a repair, each either
 * confirmed by code and signature or handed to an approval flow through doflow. Only the check
 * constructors set checkid and satisfaction, and only the repair constructors set jobid, nexttime
 * and xysjscore. The no-argument constructor plus the setters serve code that fills the fields one
 * by one.
 */
package buiness.system.model.bean;

/**
 * The customer's assessment of a finished repair (jobid) or check (checkid): the scores, the
 * suggestion, who confirmed with which code and signature, the confirmation type and photos, and
 * whether the order goes on to an approval flow (doflow).
 */
public class AssessmentBean {
    /**
     * Set only by the two repair constructors; a bean built by a check constructor leaves it null,
     * and checkid works the other way round.
     */
    private String jobid;
    private String checkid;
    /**
     * Filled only by the two approval-flow constructors; the code-and-signature constructors leave
     * it null.
     */
    private String doflow;
    /**
     * Stored as text although the constructor takes an int; only the check confirmation
     * constructor sets it, so it is null otherwise unless setType is used.
     */
    private String type;
    private String confirmflag;
    private String nexttime;
    /**
     * Set only by the repair constructors, while zywsscore, fwtdscore and zyznscore are set by all
     * four; none of the scores is range-checked here.
     */
    private String xysjscore;
    private String zywsscore;
    private String fwtdscore;
    private String zyznscore;
    private String suggeststr;
    /**
     * Set only by the two check constructors.
     */
    private String satisfaction;
    private String confirmman;
    private String confirmtel;
    /**
     * verifycode and signURL come only from the two code-and-signature constructors.
     */
    private String verifycode;
    private String signURL;
    /**
     * Public, unlike the other fields, so it can be written directly as well as through
     * setConfirmtype; the same holds for confirmphoto.
     */
    public String confirmtype;
    public String confirmphoto;
    /**
     * A nested photo bean rather than a string; only the repair approval-flow constructor sets it.
     */
    private NewAssessmentFragmentPhotoBean repairphotourl;

    /**
     * Leaves every field null so the bean can be built through setters.
     */
    public AssessmentBean() {
    }

    /** A check confirmed with code and signature. */
    public AssessmentBean(String checkid, String confirmflag, String zywsscore, String fwtdscore, String zyznscore,
                          String suggeststr, String confirmman, String confirmtel, String verifycode, int type,
                          String satisfaction, String signURL, String confirmtype, String confirmphoto) {
        // Sets checkid but not jobid, nexttime, xysjscore or doflow, which stay null.
        this.checkid = checkid;
        this.confirmflag = confirmflag;
        this.zywsscore = zywsscore;
        this.fwtdscore = fwtdscore;
        this.zyznscore = zyznscore;
        this.suggeststr = suggeststr;
        this.confirmman = confirmman;
        this.confirmtel = confirmtel;
        this.verifycode = verifycode;
        // String.valueOf gives the decimal text, so 3 becomes "3". The int in this parameter
        // position is also what makes a call pick this constructor over the repair one, whose
        // fourteen parameters are all strings.
        this.type = String.valueOf(type);
        this.satisfaction = satisfaction;
        this.signURL = signURL;
        this.confirmtype = confirmtype;
        this.confirmphoto = confirmphoto;
    }

    /** A check handed to an approval flow. */
    public AssessmentBean(String checkid, String confirmflag, String zywsscore, String fwtdscore, String zyznscore,
                          String suggeststr, String satisfaction, String doflow, String confirmman, String confirmtel) {
        // Sets doflow in place of verifycode, signURL, type and the two confirmation photo fields.
        this.checkid = checkid;
        this.confirmflag = confirmflag;
        this.zywsscore = zywsscore;
        this.fwtdscore = fwtdscore;
        this.zyznscore = zyznscore;
        this.suggeststr = suggeststr;
        this.satisfaction = satisfaction;
        this.doflow = doflow;
        this.confirmman = confirmman;
        this.confirmtel = confirmtel;
    }

    /** A repair confirmed with code and signature. */
    public AssessmentBean(String jobid, String confirmflag, String nexttime, String xysjscore, String zywsscore,
                          String fwtdscore, String zyznscore, String suggeststr, String confirmman, String confirmtel,
                          String verifycode, String signURL, String confirmtype, String confirmphoto) {
        // Leaves checkid, satisfaction, type, doflow and repairphotourl null.
        this.jobid = jobid;
        this.confirmflag = confirmflag;
        this.nexttime = nexttime;
        this.xysjscore = xysjscore;
        this.zywsscore = zywsscore;
        this.fwtdscore = fwtdscore;
        this.zyznscore = zyznscore;
        this.suggeststr = suggeststr;
        this.confirmman = confirmman;
        this.confirmtel = confirmtel;
        this.verifycode = verifycode;
        this.signURL = signURL;
        this.confirmtype = confirmtype;
        this.confirmphoto = confirmphoto;
    }

    /** A repair with its photos, handed to an approval flow. */
    public AssessmentBean(String jobid, String confirmflag, String nexttime, String xysjscore, String zywsscore,
                          String fwtdscore, String zyznscore, String suggeststr, NewAssessmentFragmentPhotoBean repairphotourl,
                          String doflow, String confirmman, String confirmtel) {
        this.jobid = jobid;
        this.confirmflag = confirmflag;
        this.nexttime = nexttime;
        this.xysjscore = xysjscore;
        this.zywsscore = zywsscore;
        this.fwtdscore = fwtdscore;
        this.zyznscore = zyznscore;
        this.suggeststr = suggeststr;
        // The photo bean is stored as passed, not copied, so later changes to its lists show
        // through this bean.
        this.repairphotourl = repairphotourl;
        this.doflow = doflow;
        this.confirmman = confirmman;
        this.confirmtel = confirmtel;
    }

    public String getJobid() {
        return jobid;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public String getCheckid() {
        return checkid;
    }

    public void setCheckid(String checkid) {
        this.checkid = checkid;
    }

    public String getDoflow() {
        return doflow;
    }

    public void setDoflow(String doflow) {
        this.doflow = doflow;
    }

    public String getType() {
        // Null unless the bean came from the check confirmation constructor or setType was called.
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

    public String getSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(String satisfaction) {
        this.satisfaction = satisfaction;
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
        // Returns the same photo bean instance that was stored, so changes made through it affect
        // this bean.
        return repairphotourl;
    }

    public void setRepairphotourl(NewAssessmentFragmentPhotoBean repairphotourl) {
        this.repairphotourl = repairphotourl;
    }
}
