/*
 * Six strings describing one step, set and read without conversion or checks.
 */
package buiness.repair.model.bean;

/**
 * One step of an order's progress: who did it, when, and the state it reached.
 */
public class DynamicQueryBean {
    /**
     * steporder is text: compared as strings "10" sorts before "9", so parse it before ordering
     * steps.
     */
    private String steporder;
    private String stepname;
    private String domanname;
    private String domantel;
    /**
     * enddate is kept in whatever form the data carries; nothing here parses it.
     */
    private String enddate;
    private String flagname;

    public String getSteporder() {
        return steporder;
    }

    public void setSteporder(String steporder) {
        this.steporder = steporder;
    }

    public String getStepname() {
        return stepname;
    }

    public void setStepname(String stepname) {
        this.stepname = stepname;
    }

    public String getDomanname() {
        return domanname;
    }

    public void setDomanname(String domanname) {
        this.domanname = domanname;
    }

    public String getDomantel() {
        return domantel;
    }

    public void setDomantel(String domantel) {
        this.domantel = domantel;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getFlagname() {
        return flagname;
    }

    public void setFlagname(String flagname) {
        this.flagname = flagname;
    }
}
