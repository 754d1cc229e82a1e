/*
 * Wraps one CheckRecordBean for posting. The constructor keeps the reference, so the receiver and
 * the poster share the same record object and see each other's changes.
 */
package buiness.check.model.callback;

import buiness.check.model.bean.CheckRecordBean;

/**
 * Posted by the add-exception screen with the one exception record entered.
 */
public class OnEventAddException {
    private CheckRecordBean checkRecordBean;

    public OnEventAddException(CheckRecordBean checkRecordBean) {
        this.checkRecordBean = checkRecordBean;
    }

    public CheckRecordBean getCheckRecordBean() {
        return checkRecordBean;
    }
    public void setCheckRecordBean(CheckRecordBean checkRecordBean) {
        this.checkRecordBean = checkRecordBean;
    }
}
