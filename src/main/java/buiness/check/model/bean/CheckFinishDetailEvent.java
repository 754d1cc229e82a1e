package buiness.check.model.bean;

/**
 * Posted when a check order was finished (signed or confirmed), so its detail screen closes.
 */
public class CheckFinishDetailEvent {

}
