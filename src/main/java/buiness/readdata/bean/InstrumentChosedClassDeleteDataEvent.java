/*
 * Same shape as InstrumentChosedClassDataEvent but a distinct type. It keeps the given Set by
 * reference, so later changes show through getSet.
 */
package buiness.readdata.bean;

import java.util.Set;

/**
 * The meter classes chosen in the deleted-meter list filter.
 */
public class InstrumentChosedClassDeleteDataEvent {
    private Set<String> set;

    public InstrumentChosedClassDeleteDataEvent(Set<String> set) {
        this.set = set;
    }

    public Set<String> getSet() {
        return set;
    }
    public void setSet(Set<String> set) {
        this.set = set;
    }
}
