/*
 * Carries a Set of class strings with a month and two bounds, all set at once by the constructor
 * and changeable one by one through setters. The set is kept by reference, not copied, and no
 * field is checked or parsed.
 */
package buiness.readdata.bean;

import java.util.Set;

/**
 * The filter of the exception list: meter classes, month and the range of readings.
 */
public class InstrumentChosedClassExDataEvent {
    private Set<String> set;
    private String month;
    /**
     * Both bounds stay strings, so a receiver comparing readings must parse them and handle null
     * or empty text.
     */
    private String beginNumber;
    private String endNumber;

    /**
     * Takes the arguments in order set, month, beginNumber, endNumber; the last three are all
     * String, so swapping them compiles without error.
     */
    public InstrumentChosedClassExDataEvent(Set<String> set, String month, String beginNumber, String endNumber) {
        this.set = set;
        this.month = month;
        this.beginNumber = beginNumber;
        this.endNumber = endNumber;
    }

    public Set<String> getSet() {
        return set;
    }
    public void setSet(Set<String> set) {
        this.set = set;
    }
    public String getMonth() {
        return month;
    }
    public void setMonth(String month) {
        this.month = month;
    }
    public String getBeginNumber() {
        return beginNumber;
    }
    public void setBeginNumber(String beginNumber) {
        this.beginNumber = beginNumber;
    }
    public String getEndNumber() {
        return endNumber;
    }
    public void setEndNumber(String endNumber) {
        this.endNumber = endNumber;
    }
}
