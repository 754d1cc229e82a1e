package buiness.check.model.callback;

/**
 * Asks the check order lists to load again.
 */
public class OnEventCheckRefresh {

}
