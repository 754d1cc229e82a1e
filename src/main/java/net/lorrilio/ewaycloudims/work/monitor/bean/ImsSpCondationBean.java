/*
 * Empty class with no fields or methods; an instance carries no data.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

public class ImsSpCondationBean {
}
