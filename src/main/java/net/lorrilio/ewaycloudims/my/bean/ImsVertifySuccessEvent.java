/*
 * Empty event type with no fields, carrying no data beyond its type.
 */
package net.lorrilio.ewaycloudims.my.bean;

public class ImsVertifySuccessEvent {
}
