package net.lorrilio.ewaycloudims.work.exam.bean;

/**
 * 主列表刷新事件
 *
 */

public class ImsRefreshMainList {
}
