/*
 * A fixed message: the constructor sets the position and there is no setter, so a receiver cannot
 * change it.
 */
package net.lorrilio.ewaycloudims.work.device.bean;

/**
 * Event-bus message carrying the position of the device type tapped in the type list.
 */
public class ImsDeviceTypeChosedEvent {
    private int position;

    public ImsDeviceTypeChosedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
