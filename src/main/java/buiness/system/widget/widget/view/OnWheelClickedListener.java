/*
 * A callback given the WheelView and the index of the item clicked.
 */
package buiness.system.widget.widget.view;

public interface OnWheelClickedListener {

    void onItemClicked(WheelView wheel, int itemIndex);

}
