package buiness.check.fragment;

/**
 * 巡检工单  撤销任务列表
 */

public class CheckOrderCancelListFragment {
}
