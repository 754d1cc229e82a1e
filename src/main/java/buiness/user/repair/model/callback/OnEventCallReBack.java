/*
 * Event value built with both fields at once. Receivers read repairid through its getter, and
 * setRepairid replaces it on that same instance.
 */
package buiness.user.repair.model.callback;

/**
 * Posted to call back a repair order: its id and whether it was the user's own.
 */
public class OnEventCallReBack {
    private String repairid;
    private boolean self;

    public OnEventCallReBack(String repairid, boolean self) {
        this.repairid = repairid;
        this.self = self;
    }

    public String getRepairid() {
        return repairid;
    }

    public void setRepairid(String repairid) {
        this.repairid = repairid;
    }
}
