/*
 * A plain holder that pairs a token with a login id. The constructor takes the token first and the
 * login id second, and both stay changeable through setters.
 */
package net.lorrilio.ewaycloudims.sys.bean;

public class ImsToGetEwayCompanyAndChoseEvent {

    private String ewayToken;//eway的token
    private String ewayLoginId;//eway的loginId

    public ImsToGetEwayCompanyAndChoseEvent(String token,String loginId){
        this.ewayLoginId=loginId;
        this.ewayToken=token;
    }
    public String getEwayLoginId() {
        return ewayLoginId;
    }

    public void setEwayLoginId(String ewayLoginId) {
        this.ewayLoginId = ewayLoginId;
    }

    public String getEwayToken() {
        return ewayToken;
    }

    public void setEwayToken(String ewayToken) {
        this.ewayToken = ewayToken;
    }
}
