/*
 * Immutable message: the constructor fixes the page position and only a getter reads it back, with
 * no range check.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

/**
 * Event-bus message asking the history screen to switch to the page at this position.
 */
public class ImsChageFragmentEvent {
    private int position;

    public ImsChageFragmentEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
