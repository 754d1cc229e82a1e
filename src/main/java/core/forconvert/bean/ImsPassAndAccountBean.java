/*
 * Holds one account and password pair as two Strings that are stored exactly as the setters
 * receive them and are null until set.
 */
package core.forconvert.bean;

/**
 * The account and password of the last login (SharedPreferences "ImsLoginPassAndAccount").
 */
public class ImsPassAndAccountBean {
    private String account;
    private String password;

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
}
