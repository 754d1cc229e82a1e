/*
 * Carries one string flag from the constructor or setter to whoever receives the event; nothing
 * checks its value.
 */
package buiness.readdata.bean;

/**
 * Posted with whether the prices may be edited.
 */
public class CanEditPriceEvent {
    private String flag;

    public CanEditPriceEvent(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
    public void setFlag(String flag) {
        this.flag = flag;
    }
}
