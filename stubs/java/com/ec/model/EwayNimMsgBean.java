// Stand-in for the com.ec library's EwayNimMsgBean (the maker's library, not served): the event
// bean that asks for a work order to be opened (posted on the event bus).
package com.ec.model;

public class EwayNimMsgBean {

    private String jobid;
    private String jobcode;
    private String jobtype;
    private String title;
    private String content;

    public EwayNimMsgBean(String jobid, String jobcode, String jobtype, String title, String content) {
        this.jobid = jobid;
        this.jobcode = jobcode;
        this.jobtype = jobtype;
        this.title = title;
        this.content = content;
    }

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

    public String getJobtype() {
        return jobtype;
    }

    public void setJobtype(String jobtype) {
        this.jobtype = jobtype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
