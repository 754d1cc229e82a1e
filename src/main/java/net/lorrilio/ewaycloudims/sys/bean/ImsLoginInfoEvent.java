/*
 * Holds one login that must pass through a further step, carrying what was typed together with the
 * server's answer. The three-argument constructor fills every field at once, and the empty one
 * leaves all three null until the setters run. No method here checks or changes a value.
 */
package net.lorrilio.ewaycloudims.sys.bean;

import core.forconvert.bean.ImsLoginInfoBean;

/**
 * A login that still needs a step (password change) before the main screen: the account, the
 * password and the login answer.
 */
public class ImsLoginInfoEvent {
    private String account;
    private String password;
    private ImsLoginInfoBean info;

    public ImsLoginInfoEvent() {
    }

    public ImsLoginInfoEvent(String account, String password, ImsLoginInfoBean info) {
        this.account = account;
        this.password = password;
        this.info = info;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public ImsLoginInfoBean getInfo() {
        return info;
    }

    public void setInfo(ImsLoginInfoBean info) {
        this.info = info;
    }
}
