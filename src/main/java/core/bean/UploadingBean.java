/*
 * Plain bean for a pending upload. The empty constructor lets a deserializer build it, and the
 * three-argument one fills every field at once. datajson is typed Object so any form bean fits,
 * and converting it is up to the code that stores or sends it.
 */
package core.bean;

/**
 * A form kept for upload: the user's token and login id with the form data (an assessment, a
 * complaint ...) as datajson.
 */
public class UploadingBean {
    private String ewaytoken;
    private String loginid;
    private Object datajson;

    public UploadingBean() {
    }

    public UploadingBean(String ewaytoken, String loginid, Object datajson) {
        this.ewaytoken = ewaytoken;
        this.loginid = loginid;
        this.datajson = datajson;
    }

    public String getEwaytoken() {
        return ewaytoken;
    }

    public void setEwaytoken(String ewaytoken) {
        this.ewaytoken = ewaytoken;
    }

    public String getLoginid() {
        return loginid;
    }

    public void setLoginid(String loginid) {
        this.loginid = loginid;
    }

    public Object getDatajson() {
        return datajson;
    }

    public void setDatajson(Object datajson) {
        this.datajson = datajson;
    }
}
