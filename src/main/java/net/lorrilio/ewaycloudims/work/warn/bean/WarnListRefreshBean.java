/*
 * Carries one string, mFlag, with a getter and setter; it is null until setmFlag runs.
 */
package net.lorrilio.ewaycloudims.work.warn.bean;

/**
@Description:
刷新列表标识
*/
public class WarnListRefreshBean {

    private String mFlag;

    public String getmFlag() {
        return mFlag;
    }

    public void setmFlag(String mFlag) {
        this.mFlag = mFlag;
    }
}
