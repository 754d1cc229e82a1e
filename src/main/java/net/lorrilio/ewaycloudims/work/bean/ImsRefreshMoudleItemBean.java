/*
 * Empty class with no fields or methods, so an instance carries nothing beyond its type.
 */
package net.lorrilio.ewaycloudims.work.bean;

public class ImsRefreshMoudleItemBean {
}
