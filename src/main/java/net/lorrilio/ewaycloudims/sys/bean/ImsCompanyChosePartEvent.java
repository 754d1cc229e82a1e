/*
 * Holds an index into the department list the adapter showed. The receiver must resolve it against
 * that same list, since no id or name travels with it.
 */
package net.lorrilio.ewaycloudims.sys.bean;

/**
 * Posted when a department was picked in the department list (its position).
 */
public class ImsCompanyChosePartEvent {
    private int position;

    public ImsCompanyChosePartEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
