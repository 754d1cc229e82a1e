/*
 * Carries a name and a value as strings, filled together by the two-argument constructor or one at
 * a time by the setters. The no-argument constructor leaves both null.
 */
package buiness.repair.model.callback;

/**
 * Posted when a confirmation type was chosen: its name and value.
 */
public class OnEventChosedConfirmType {
    private String name;
    private String value;

    public OnEventChosedConfirmType() {
    }

    public OnEventChosedConfirmType(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
