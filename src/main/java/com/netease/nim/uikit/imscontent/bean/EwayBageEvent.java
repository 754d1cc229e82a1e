/*
 * Wraps one reason string; the constructor and the setter store it unchecked, so null or any text
 * is accepted.
 */
package com.netease.nim.uikit.imscontent.bean;

/**
 * Asks for the unread badges to be refreshed (mFlag says why, e.g. "needFreshBadge").
 */
public class EwayBageEvent {
    private String mFlag;

    public EwayBageEvent(String mFlag) {
        this.mFlag = mFlag;
    }

    public String getmFlag() {
        return mFlag;
    }

    public void setmFlag(String mFlag) {
        this.mFlag = mFlag;
    }
}
