package buiness.repair.model.callback;

/**
 * Posted to close the repair-order detail screen.
 */
public class RepairDetailFinishBean {
}
