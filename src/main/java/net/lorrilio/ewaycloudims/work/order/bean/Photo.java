package net.lorrilio.ewaycloudims.work.order.bean;

/**
 * A photo slot (local path and server path). It is the same thing as {@link PhotoNoteBean}, under
 * the name the check and flow screens use.
 */
public class Photo extends PhotoNoteBean {
}
