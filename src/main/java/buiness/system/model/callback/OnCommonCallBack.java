/*
 * Generic over T, the bean type the caller expects; onSuccess also receives the status code and a
 * header string.
 */
package buiness.system.model.callback;

/**
 * Result of an EWay request: onSuccess with the parsed bean, onFail with the status and message,
 * then onFinsh in either case.
 */
public interface OnCommonCallBack<T> {
    void onSuccess(int statusCode, String header, T t);

    void onFail(int statusCode, String errorMsg);

    void onFinsh();
}
