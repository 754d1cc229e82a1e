/*
 * Immutable: the position is fixed at construction and never range-checked, so a receiver must
 * bound it against its own menu.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

/**
 * Event-bus message carrying the position of the entry tapped in the monitoring "more" menu.
 */
public class ImsMonitorChoseMoreEvent {
    private int position;

    public ImsMonitorChoseMoreEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
