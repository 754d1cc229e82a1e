/*
 * Holds one repair job of a device's history: its id, code, name, state name and creation date.
 */
package buiness.user.device.model;

/**
 * One repair of a device's history.
 */
public class UserDeviceHistoryBean {
    private String jobid;
    private String jobcode;
    private String jobname;
    /**
     * The state as display text from the answer, not as a code.
     */
    private String flagname;
    /**
     * Kept as a string; its format is not parsed here.
     */
    private String createdate;

    public String getJobid() {
        return jobid;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public String getJobcode() {
        return jobcode;
    }

    public void setJobcode(String jobcode) {
        this.jobcode = jobcode;
    }

    public String getJobname() {
        return jobname;
    }

    public void setJobname(String jobname) {
        this.jobname = jobname;
    }

    public String getFlagname() {
        return flagname;
    }

    public void setFlagname(String flagname) {
        this.flagname = flagname;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }
}
