/*
 * One callback type serves both the read and the update request; implementers must write onFinish
 * too.
 */
package core.callback;

import buiness.sliding.model.PersonMessInfoBean;

/**
 * Result of EWayCommonHttpApi.requestPersonMess / requestPersonMessUpdate.
 */
public interface OnPersonMessCallback {
    void onSuccess(PersonMessInfoBean personMessInfoBean);

    void onFail(int statusCode, String msg);

    void onFinish();
}
