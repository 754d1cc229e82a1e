/*
 * Immutable: the position is set once in the constructor and not range-checked, so the receiver
 * must bound it before use.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

/**
 * Event-bus message carrying the position of the time range tapped in the history time menu.
 */
public class ImsMonitorChoseTimeTypeMoreEvent {
    private int position;

    public ImsMonitorChoseTimeTypeMoreEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
