package buiness.system.model.callback;

/**
 * Posted when the EWay login changed, to make the work page reload.
 */
public class FreshWorkFragmentBean {
}
