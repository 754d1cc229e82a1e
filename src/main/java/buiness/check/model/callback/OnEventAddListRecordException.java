/*
 * Wraps a list of CheckRecordBean for posting. The list is stored as given, not copied, so changes
 * the poster makes after posting reach receivers, and a null list is carried as null.
 */
package buiness.check.model.callback;

import buiness.check.model.bean.CheckRecordBean;
import java.util.List;

/**
 * Posted by the add-exception screen (by task type) with all the exception records entered.
 */
public class OnEventAddListRecordException {
    private List<CheckRecordBean> checkRecordBean;

    public OnEventAddListRecordException(List<CheckRecordBean> checkRecordBean) {
        this.checkRecordBean = checkRecordBean;
    }

    public List<CheckRecordBean> getCheckRecordBean() {
        return checkRecordBean;
    }
    public void setCheckRecordBean(List<CheckRecordBean> checkRecordBean) {
        this.checkRecordBean = checkRecordBean;
    }
}
