/*
 * Empty marker event; ImsChangePhoneFragment closes its activity when one arrives.
 */
package net.lorrilio.ewaycloudims.my.bean;

public class ImsChangePhoneEvent {
}
