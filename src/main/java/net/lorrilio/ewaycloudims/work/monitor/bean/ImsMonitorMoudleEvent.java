/*
 * An empty event class with no fields. Its type is the only information it carries.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

public class ImsMonitorMoudleEvent {
}
