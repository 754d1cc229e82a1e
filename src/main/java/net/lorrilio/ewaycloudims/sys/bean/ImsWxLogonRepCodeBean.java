/*
 * Wraps one code string, and since the only constructor takes the code, every instance is created
 * with one, even if that value is null.
 */
package net.lorrilio.ewaycloudims.sys.bean;

/**
 * The code WeChat returned for a login or binding request.
 */
public class ImsWxLogonRepCodeBean {
    private String code;

    public ImsWxLogonRepCodeBean(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
