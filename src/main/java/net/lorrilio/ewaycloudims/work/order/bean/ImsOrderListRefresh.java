/*
 * Wraps one int flag, set only through the constructor and exposed read-only, so an instance never
 * changes after creation.
 */
package net.lorrilio.ewaycloudims.work.order.bean;

/**
 * Event-bus message asking the order list of one flow status to reload.
 */
public class ImsOrderListRefresh {
    private int flag;

    public ImsOrderListRefresh(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
