package net.lorrilio.ewaycloudims.work.device.bean;

/**
 * 设备查询条件
 */
public class ImsDeviceQueryBean {
}
