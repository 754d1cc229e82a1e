package buiness.repair.model.callback;

/**
 * Posted to make the repair-order lists and counts reload.
 */
public class OnEventRepairRefresh {
}
