/*
 * Carries a reply's success flag and message together with one cancel record's fields, all flat
 * strings with no nested objects. optag is a primitive, so isOptag returns false until it is set.
 */
package buiness.user.repair.model.bean;

/**
 * Answer of the cancel detail of a repair order: the reason given and whether it was re-sent.
 */
public class CancelDetailBean {
    private boolean optag;
    private String opmsg;
    private String repairid;
    private String cancleid;
    private String topic;
    private String descstr;
    /**
     * frejobflag is a String, so whatever value was set is kept as text and is never parsed here.
     */
    private String frejobflag;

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

    public String getRepairid() {
        return repairid;
    }

    public void setRepairid(String repairid) {
        this.repairid = repairid;
    }

    public String getCancleid() {
        return cancleid;
    }

    public void setCancleid(String cancleid) {
        this.cancleid = cancleid;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getDescstr() {
        return descstr;
    }

    public void setDescstr(String descstr) {
        this.descstr = descstr;
    }

    public String getFrejobflag() {
        return frejobflag;
    }

    public void setFrejobflag(String frejobflag) {
        this.frejobflag = frejobflag;
    }
}
