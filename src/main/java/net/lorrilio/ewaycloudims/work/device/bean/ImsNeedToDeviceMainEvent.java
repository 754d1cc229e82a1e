package net.lorrilio.ewaycloudims.work.device.bean;

/**
 * 将此类发送给设备 MainActivity 让它跳回到第一个界面
 */

public class ImsNeedToDeviceMainEvent {
}
