/*
 * Abstract class rather than interface, so onFinish can default to doing nothing; subclasses
 * supply only onSuccess and onFail.
 */
package core.callback;

import buiness.sliding.model.ComplainDetailBean;

/**
 * Result of EWayCommonHttpApi.requestComplainDetailMess. onFinish is optional to override.
 */
public abstract class OnComplainMessCallback {
    public abstract void onSuccess(ComplainDetailBean complainDetailBean);

    public abstract void onFail(int statusCode, String msg);

    public void onFinish() {
    }
}
