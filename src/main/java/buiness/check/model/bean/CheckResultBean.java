/*
 * Holds one check result: its id, score, risk type and description, and counts of positions,
 * projects and contents, plus the zfx, dfx and gfx counts. All values, score and counts included,
 * are strings, so arithmetic or sorting needs parsing first. Integer.parseInt throws
 * NumberFormatException on null or non-numeric text. The class is Serializable, so the whole
 * object can pass through Java serialization.
 */
package buiness.check.model.bean;

import java.io.Serializable;

/**
 * The result of a check order: counts and the risk found.
 */
public class CheckResultBean implements Serializable {
    /**
     * An explicit version id keeps serialized instances loadable after recompiles, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String resultid;
    /**
     * The score stays text exactly as given; no range or format is enforced, so an empty or
     * missing value reaches readers as it is.
     */
    private String score;
    private String risktype;
    private String riskdesc;
    private String positioncount;
    private String projectcount;
    private String contentcount;
    private String zfxcount;
    private String dfxcount;
    private String gfxcount;

    public String getResultid() {
        return resultid;
    }
    public void setResultid(String resultid) {
        this.resultid = resultid;
    }
    public String getScore() {
        return score;
    }
    public void setScore(String score) {
        this.score = score;
    }
    public String getRisktype() {
        return risktype;
    }
    public void setRisktype(String risktype) {
        this.risktype = risktype;
    }
    public String getRiskdesc() {
        return riskdesc;
    }
    public void setRiskdesc(String riskdesc) {
        this.riskdesc = riskdesc;
    }
    public String getPositioncount() {
        return positioncount;
    }
    public void setPositioncount(String positioncount) {
        this.positioncount = positioncount;
    }
    public String getProjectcount() {
        return projectcount;
    }
    public void setProjectcount(String projectcount) {
        this.projectcount = projectcount;
    }
    public String getContentcount() {
        return contentcount;
    }
    public void setContentcount(String contentcount) {
        this.contentcount = contentcount;
    }
    public String getZfxcount() {
        return zfxcount;
    }
    public void setZfxcount(String zfxcount) {
        this.zfxcount = zfxcount;
    }
    public String getDfxcount() {
        return dfxcount;
    }
    public void setDfxcount(String dfxcount) {
        this.dfxcount = dfxcount;
    }
    public String getGfxcount() {
        return gfxcount;
    }
    public void setGfxcount(String gfxcount) {
        this.gfxcount = gfxcount;
    }
}
