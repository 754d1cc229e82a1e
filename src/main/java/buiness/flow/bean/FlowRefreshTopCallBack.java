package buiness.flow.bean;

/**
 * Posted to make the flow counts at the top reload.
 */
public class FlowRefreshTopCallBack {
}
