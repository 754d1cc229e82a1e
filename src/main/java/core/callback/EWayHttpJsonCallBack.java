/*
 * Template callback: sendSuccess and sendFailure drive the abstract hooks. A per-instance flag
 * lets parseResponse report a failure itself, and that then suppresses a second report.
 */
package core.callback;

import org.apache.http.Header;

/**
 * Response handler of the old EWay calls (EWayHttp.doPost). The caller turns the raw JSON into its
 * bean in parseResponse; the result goes to onSuccess, a failed request to onFailure, and onFinish
 * closes every request. parseResponse may report a failure itself through
 * onFailure(int, Header[], String, T) (e.g. optag false); onSuccess is then not called.
 */
public abstract class EWayHttpJsonCallBack<T> {
    /**
     * Cleared at the start of each send and set by the four-argument onFailure; because it is per
     * instance, each request needs its own callback object.
     */
    private boolean mFailureReported;

    public abstract void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, T response);

    public abstract void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, T errorResponse);

    protected abstract T parseResponse(String rawJsonData, boolean isFailure) throws Throwable;

    /**
     * Reports a failure found while parsing, with the server's message as raw data.
     */
    public void onFailure(int statusCode, Header[] headers, String rawJsonData, T errorResponse) {
        // Set before delegating, so even if the five-argument onFailure throws, sendSuccess will
        // not report a second time.
        mFailureReported = true;
        onFailure(statusCode, headers, null, rawJsonData, errorResponse);
    }

    public void onFinish() {
    }

    /**
     * Called by EWayHttp with the body of a response that arrived (HTTP 2xx).
     */
    public void sendSuccess(int statusCode, Header[] headers, String rawJsonResponse) {
        mFailureReported = false;
        try {
            T response = parseResponse(rawJsonResponse, false);
            // Trace: parseResponse sees optag false and calls onFailure with the message, the flag
            // turns true, and onSuccess is skipped.
            if (!mFailureReported) {
                onSuccess(statusCode, headers, rawJsonResponse, response);
            }
        } catch (Throwable t) {
            // An exception from parseResponse, or from onSuccess itself, is reported here, and
            // only once.
            if (!mFailureReported) {
                onFailure(statusCode, headers, t, rawJsonResponse, null);
            }
        } finally {
            onFinish();
        }
    }

    /**
     * Called by EWayHttp when the request failed (no connection, HTTP error); the body may be null.
     */
    public void sendFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData) {
        mFailureReported = false;
        try {
            T errorResponse = null;
            // An empty or null body skips parsing, and a parse error only leaves errorResponse
            // null; the throwable that gets reported is always the original one.
            if (rawJsonData != null && !rawJsonData.equals("")) {
                try {
                    errorResponse = parseResponse(rawJsonData, true);
                } catch (Throwable ignored) {
                    errorResponse = null;
                }
            }
            if (!mFailureReported) {
                onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
            }
        } finally {
            onFinish();
        }
    }
}
