/*
 * Event value whose state is a string code, so receivers compare text through getState.
 */
package buiness.user.repair.model.callback;

import buiness.user.repair.model.bean.CreateOrderBean;

/**
 * Posted while a repair order the user creates is sent: the state ("0" sent, "1" failed, "2"
 * sending), the local id of the order and, while sending, the order itself.
 */
public class OnEventCallSelfCreate {
    private String state;
    private long createOrderID;
    private CreateOrderBean createOrderBean;

    /**
     * The two-argument form leaves createOrderBean null; it fits the states that carry no order.
     */
    public OnEventCallSelfCreate(String state, long createOrderID) {
        this.state = state;
        this.createOrderID = createOrderID;
    }

    /**
     * Only this form attaches the order, and the object is stored as passed, not copied.
     */
    public OnEventCallSelfCreate(String state, long createOrderID, CreateOrderBean createOrderBean) {
        this.state = state;
        this.createOrderID = createOrderID;
        this.createOrderBean = createOrderBean;
    }

    public String getState() {
        return state;
    }
}
