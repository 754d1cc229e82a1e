/*
 * A callback given the WheelView with its old and new values when they change.
 */
package buiness.system.widget.widget.view;

public interface OnWheelChangedListener {

    // 滚轮值改变的回调
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
