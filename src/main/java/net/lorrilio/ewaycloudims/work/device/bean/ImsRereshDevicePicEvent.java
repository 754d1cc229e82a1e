/*
 * Carries no data, so a receiver can act only on its type.
 */
package net.lorrilio.ewaycloudims.work.device.bean;

/**
 * 刷新设备图片
 */

public class ImsRereshDevicePicEvent {
    public ImsRereshDevicePicEvent() {
    }
}
