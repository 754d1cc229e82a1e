package buiness.user.repair.model.callback;

/**
 * Posted to make the customer's repair lists reload.
 */
public class OnEventRefresh {
}
