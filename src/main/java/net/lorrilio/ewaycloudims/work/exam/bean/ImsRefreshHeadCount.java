package net.lorrilio.ewaycloudims.work.exam.bean;

/**
 * 主界面头部统计栏刷新事件
 *
 */

public class ImsRefreshHeadCount {
}
