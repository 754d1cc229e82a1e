package net.lorrilio.ewaycloudims.work.monitor.bean;

/**
 * Event saying the left-list entry at pos was chosen or cleared. pos is not range-checked here.
 * deviceTypeId names the table whose list it is.
 */
public class ImsLeftTypeTittleChosedEvent {
    private int pos;
    private boolean isChosed;
    private String deviceTypeId;

    public ImsLeftTypeTittleChosedEvent(int pos, boolean isChosed, String deviceTypeId) {
        this.pos = pos;
        this.isChosed = isChosed;
        this.deviceTypeId = deviceTypeId;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public boolean isChosed() {
        return isChosed;
    }

    public void setChosed(boolean chosed) {
        isChosed = chosed;
    }
}
