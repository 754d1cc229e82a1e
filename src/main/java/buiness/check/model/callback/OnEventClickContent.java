/*
 * Carries a tapped position exactly as given. No range check is made, so receivers must check it
 * against the size of their list.
 */
package buiness.check.model.callback;

/**
 * Posted when an order in the check list was tapped.
 */
public class OnEventClickContent {
    private int position;

    public OnEventClickContent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
}
