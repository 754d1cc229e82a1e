package net.lorrilio.ewaycloudims.work.warn.bean;

/**
 * @Description: 需要更新顶部的警报数字
 */
public class WarnJustRefreshTopNumEvent {
}
