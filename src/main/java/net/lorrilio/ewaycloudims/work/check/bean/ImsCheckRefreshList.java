/*
 * Holds one public, mutable string value; the no-argument constructor leaves it null.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

public class ImsCheckRefreshList {

    public String value;

    public ImsCheckRefreshList() {
    }

    public ImsCheckRefreshList(String value)
    {
        this.value=value;
    }
}
