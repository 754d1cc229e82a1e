/*
 * Empty marker event; the apply list fragment reloads whenever one is posted.
 */
package net.lorrilio.ewaycloudims.contact.bean;

public class ImsRefreshWXApplyEvent {
}
