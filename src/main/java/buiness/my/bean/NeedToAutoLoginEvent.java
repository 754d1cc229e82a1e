package buiness.my.bean;

/**
 * 是否需要自动登录事件
 */

public class NeedToAutoLoginEvent {
}
