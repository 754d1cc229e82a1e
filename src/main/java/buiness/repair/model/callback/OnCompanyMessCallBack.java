/*
 * Abstract, so each caller must supply onSuccess and onFail. It takes the EwayCompanyBean of
 * buiness.repair.model.bean, not the one in buiness.sliding.model.
 */
package buiness.repair.model.callback;

import buiness.repair.model.bean.EwayCompanyBean;

/**
 * Result of the company summary call.
 */
public abstract class OnCompanyMessCallBack {
    public abstract void onSuccess(EwayCompanyBean info);

    public abstract void onFail(int statusCode, String errorMsg);

    /** Called after onSuccess or onFail; nothing to do unless overridden. */
    public void onFinish() {
    }
}
