/*
 * Holds two plain strings, type and op, which are both null until set. Nothing here checks them
 * against known values, so any text the sender used is kept as it is.
 */
package net.lorrilio.ewaycloudims.sys.bean;

/**
 * Content of an IM custom notification: type and operation (e.g. AUTH / update).
 */
public class ImsNimNotificationBean {
    private String type;
    private String op;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }
}
