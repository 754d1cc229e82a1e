/*
 * Wraps a Set of strings. The constructor and setter keep the given set itself, so later changes
 * to it show through getSet.
 */
package buiness.readdata.bean;

import java.util.Set;

/**
 * The meter classes chosen in the meter list filter.
 */
public class InstrumentChosedClassDataEvent {
    private Set<String> set;

    public InstrumentChosedClassDataEvent(Set<String> set) {
        this.set = set;
    }

    public Set<String> getSet() {
        return set;
    }
    public void setSet(Set<String> set) {
        this.set = set;
    }
}
