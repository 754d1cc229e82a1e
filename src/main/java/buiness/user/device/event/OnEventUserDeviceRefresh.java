package buiness.user.device.event;

/**
 * Posted to make the device list reload; true when the filter was reset.
 */
public class OnEventUserDeviceRefresh {
    private boolean reset;

    public OnEventUserDeviceRefresh() {
    }

    public OnEventUserDeviceRefresh(boolean reset) {
        this.reset = reset;
    }

    public boolean isReset() {
        return reset;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }
}
