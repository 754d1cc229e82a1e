/*
 * An event that holds one boolean flag. The constructor sets the flag and the setter can change it
 * later.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

public class ImsClickCharOrListEvent {
    private boolean clickRightFirst;

    public boolean isClickRightFirst() {
        return clickRightFirst;
    }

    public void setClickRightFirst(boolean clickRightFirst) {
        this.clickRightFirst = clickRightFirst;
    }

    public ImsClickCharOrListEvent(boolean clickRightFirst) {
        this.clickRightFirst = clickRightFirst;
    }
}
