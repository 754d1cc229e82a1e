/*
 * Holds only an int tag, which reads 0 until setTag is called, since no constructor sets it.
 */
package buiness.repair.model.callback;

/**
 * Posted when a fault-fill block asks to be removed: its tag.
 */
public class OnEventRemoveView {
    private int tag;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
