/*
 * Declares an empty class with no fields or methods, so an instance carries only its type.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.bean;

public class ImsStopProSucessEvent {
}
