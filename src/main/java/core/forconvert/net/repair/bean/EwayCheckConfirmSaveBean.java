/*
 * Holds the values of one check confirmation as fourteen String properties, each read and written
 * only through its own getter and setter pair. Nothing is computed or checked here. Every field
 * starts as null and keeps whatever string a caller last set, including empty or non-numeric text
 * in the score fields, so any parsing or validation falls to the code that fills or reads the
 * bean.
 */
package core.forconvert.net.repair.bean;

/**
 * Has only the implicit no-argument constructor, so an instance starts empty and is filled field
 * by field through the setters, in any order.
 */
public class EwayCheckConfirmSaveBean {

    private String checkid;
    private String doflow;
    private String type;
    /**
     * The three score fields hold text, not numbers; a caller that needs arithmetic must parse
     * them and handle null or malformed values itself.
     */
    private String zywsscore;
    private String fwtdscore;
    private String zyznscore;
    private String suggeststr;
    private String satisfaction;
    private String verifycode;
    private String confirmtel;
    private String confirmman;
    /**
     * Bean introspection reads getSignURL as a property named SignURL, because its first two
     * letters are capitals, while the field itself is named signURL.
     */
    private String signURL;
    private String confirmtype;
    private String confirmphoto;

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
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getVerifycode() {
        return verifycode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    public String getConfirmtel() {
        return confirmtel;
    }

    public void setConfirmtel(String confirmtel) {
        this.confirmtel = confirmtel;
    }

    public String getConfirmman() {
        return confirmman;
    }

    public void setConfirmman(String confirmman) {
        this.confirmman = confirmman;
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
}
