/*
 * Event carrying one badge number in numbertemp, given at construction and changeable later
 * through the setter; nothing here limits its range.
 */
package com.netease.nim.uikit.imscontent.bean;

/**
 * The unread count to show on the launcher icon.
 */
public class EwayBageRefreshLanucherEvent {
    private int numbertemp;

    public EwayBageRefreshLanucherEvent(int numbertemp) {
        this.numbertemp = numbertemp;
    }

    public int getNumbertemp() {
        return numbertemp;
    }

    public void setNumbertemp(int numbertemp) {
        this.numbertemp = numbertemp;
    }
}
