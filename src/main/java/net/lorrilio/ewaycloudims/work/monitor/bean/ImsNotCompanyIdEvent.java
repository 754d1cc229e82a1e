/*
 * An event with no fields; its type alone carries the message. The constructor does nothing.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

/**
 * 未匹配到companyID
 */

public class ImsNotCompanyIdEvent {
    public ImsNotCompanyIdEvent() {
    }
}
