package buiness.check.callback;

/**
 * Posted when a partner was removed from the sign list.
 */
public class OnEventDeletePair {

}
