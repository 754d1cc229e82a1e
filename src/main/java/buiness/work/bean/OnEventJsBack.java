package buiness.work.bean;

/**
 * Posted when the statistics page asks through its script to go back.
 */
public class OnEventJsBack {
}
