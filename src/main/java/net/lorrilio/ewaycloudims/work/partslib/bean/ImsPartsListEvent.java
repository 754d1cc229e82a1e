/*
 * Empty marker type; ImsAddPartsFragment posts one on the event bus after a part is added.
 */
package net.lorrilio.ewaycloudims.work.partslib.bean;

public class ImsPartsListEvent {
}
