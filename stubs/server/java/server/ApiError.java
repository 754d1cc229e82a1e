/* Part of the server stand-in: a non-zero status (IMS) or a failed optag (EWay) with its message. */
package server;

public class ApiError extends RuntimeException {
    public final int status;
    public final Object data;

    public ApiError(int status, String msg) {
        this(status, msg, null);
    }

    public ApiError(int status, String msg, Object data) {
        super(msg);
        this.status = status;
        this.data = data;
    }
}
