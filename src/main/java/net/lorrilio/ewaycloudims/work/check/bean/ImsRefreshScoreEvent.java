/*
 * Has no fields, so an instance conveys meaning only through its class type.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

public class ImsRefreshScoreEvent {

    public ImsRefreshScoreEvent() {
    }
}
