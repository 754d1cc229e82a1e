/*
 * Holds two filter values as plain strings; either stays null if never set, and nothing here
 * validates them.
 */
package buiness.flow.bean;

/**
 * Posted with the flow-list filter: state and job type.
 */
public class FlowFilterCallBack {
    private String checkstatus;
    private String jobtype;

    public String getCheckstatus() {
        return checkstatus;
    }

    public void setCheckstatus(String checkstatus) {
        this.checkstatus = checkstatus;
    }

    public String getJobtype() {
        return jobtype;
    }

    public void setJobtype(String jobtype) {
        this.jobtype = jobtype;
    }
}
