/*
 * An empty class whose type alone is the message; it carries no data.
 */
package net.lorrilio.ewaycloudims.sys.bean;

public class OnEventFinishMainEvent {
}
