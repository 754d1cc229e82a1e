/*
 * A pair of callbacks that mark when a WheelView starts and stops scrolling.
 */
package buiness.system.widget.widget.view;

public interface OnWheelScrollListener {

    // 开始滚动
    void onScrollingStarted(WheelView wheel);

    // 完成滚动
    void onScrollingFinished(WheelView wheel);

}
