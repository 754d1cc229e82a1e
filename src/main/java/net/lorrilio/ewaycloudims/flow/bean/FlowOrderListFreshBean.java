/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package net.lorrilio.ewaycloudims.flow.bean;

public class FlowOrderListFreshBean {
}
