/*
 * Carries three values from the constructor to whoever receives the event: name, value and flag.
 */
package buiness.readdata.bean;

/**
 * A class item tapped in a filter grid: its name, value and which group (flag) it is in.
 */
public class InstrumentClassItemEvent {
    /**
     * A CharSequence rather than a String, so it can hold styled text; a receiver needing a String
     * must call toString.
     */
    private CharSequence name;
    private String value;
    /**
     * A String, so a receiver tells groups apart by comparing it with equals, not ==.
     */
    private String flag;

    public InstrumentClassItemEvent(CharSequence name, String value, String flag) {
        this.name = name;
        this.value = value;
        this.flag = flag;
    }

    public CharSequence getName() {
        return name;
    }
    public void setName(CharSequence name) {
        this.name = name;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public String getFlag() {
        return flag;
    }
    public void setFlag(String flag) {
        this.flag = flag;
    }
}
