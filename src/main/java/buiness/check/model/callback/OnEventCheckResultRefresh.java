package buiness.check.model.callback;

/**
 * Asks the check result screens to load again.
 */
public class OnEventCheckResultRefresh {

}
