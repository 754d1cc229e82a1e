/*
 * Carries a chosen deduction item and a target position to ImsFlowAddFeeFragment's handler, which
 * appends the item when index is -1 and otherwise overwrites the entry at that position.
 */
package net.lorrilio.ewaycloudims.flow.bean;

public class AddOrEditFeeBeanEvent {

    private ImsDefeeItemListBean.DataBean dataBean;

    private int index;

    public AddOrEditFeeBeanEvent(ImsDefeeItemListBean.DataBean dataBean, int index) {
        this.dataBean = dataBean;
        this.index = index;
    }

    public ImsDefeeItemListBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(ImsDefeeItemListBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
