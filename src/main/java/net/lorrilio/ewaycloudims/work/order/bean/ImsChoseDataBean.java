/*
 * Holds one chosen entry from a data list together with its group position and a type string, so
 * both can be carried along with the selection.
 */
package net.lorrilio.ewaycloudims.work.order.bean;

/**
* @Description: Ims带显示类型的选择
*/
public class ImsChoseDataBean {

    private ImsDataListBean.DataBean mDataBean;
    /**
     * Defaults to 0 when it has not been set.
     */
    private int groupPosition;
    /**
     * Free text with no fixed set of values checked here; null until set.
     */
    private String mType;

    public ImsChoseDataBean() {
    }

    public ImsDataListBean.DataBean getmDataBean() {
        return mDataBean;
    }

    public void setmDataBean(ImsDataListBean.DataBean mDataBean) {
        this.mDataBean = mDataBean;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }


    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }
}
