/*
 * Holds no data, so an instance signals only through its type.
 */
package buiness.user.repair.model.callback;

/**
 * 关闭登录动画
 */

public class OnStopLoadingEvent {
    public OnStopLoadingEvent(){

    }

}
