/*
 * Wraps one TItemRBean reference in a mutable holder; the constructor and setter store the
 * caller's object itself, so holder and caller share one instance.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

import dorlanix.TItemRBean;

public class ImsCheckDataOverEvent {

    private TItemRBean tempOnClickbean;

    public ImsCheckDataOverEvent(TItemRBean tempOnClickbean) {
        this.tempOnClickbean = tempOnClickbean;
    }

    public TItemRBean getTempOnClickbean() {
        return tempOnClickbean;
    }

    public void setTempOnClickbean(TItemRBean tempOnClickbean) {
        this.tempOnClickbean = tempOnClickbean;
    }
}
