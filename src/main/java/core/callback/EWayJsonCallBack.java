package core.callback;

/**
 * Response handler of the old EWay calls whose answer is a plain object (the login, the job
 * details). It works exactly as EWayHttpJsonCallBack.
 */
public abstract class EWayJsonCallBack<T> extends EWayHttpJsonCallBack<T> {
}
