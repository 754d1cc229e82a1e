/*
 * Event object holding one reset flag, set once by its only constructor.
 */
package buiness.user.device.event;

/**
 * Posted to make the device list reload; true when the filter was reset.
 */
public class OnEventUserDeviceRefresh {
    private boolean reset;

    public OnEventUserDeviceRefresh(boolean reset) {
        this.reset = reset;
    }
}
