/*
 * Pairs an int flag with a type string, both set in the constructor.
 */
package buiness.readdata.bean;

/**
 * A meter type chosen on the statistics screen.
 */
public class InstrumentCountChosedEvent {
    /**
     * An int, unlike the String flags of the other events, so it defaults to 0 and can't be null.
     */
    private int flag;
    private String type;

    public InstrumentCountChosedEvent(int flag, String type) {
        this.flag = flag;
        this.type = type;
    }

    public int getFlag() {
        return flag;
    }
    public void setFlag(int flag) {
        this.flag = flag;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
}
