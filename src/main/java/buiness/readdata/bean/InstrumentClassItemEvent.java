package buiness.readdata.bean;

/**
 * A class item tapped in a filter grid: its name, value and which group (flag) it is in.
 */
public class InstrumentClassItemEvent {
    private CharSequence name;
    private Object value;
    private String flag;

    public InstrumentClassItemEvent(CharSequence name, Object value, String flag) {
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
    public Object getValue() {
        return value;
    }
    public void setValue(Object value) {
        this.value = value;
    }
    public String getFlag() {
        return flag;
    }
    public void setFlag(String flag) {
        this.flag = flag;
    }
}
