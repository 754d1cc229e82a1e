package net.lorrilio.ewaycloudims.work.monitor.bean;

/**
 * Event saying the left-list entry at pos was chosen or cleared. pos is not range-checked here.
 */
public class ImsLeftTypeTittleChosedEvent {
    private int pos;
    private boolean isChosed;

    public ImsLeftTypeTittleChosedEvent(int pos, boolean isChosed) {
        this.pos = pos;
        this.isChosed = isChosed;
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
