/*
 * An event that carries a list of parts rows together with a string key, so receivers can apply
 * the list to the right service point.
 */
package net.lorrilio.ewaycloudims.work.order.bean;

import java.util.List;

import net.lorrilio.ewaycloudims.work.partslib.bean.ImsPartsListBean;

/**
 * @Description: 备件
 */
public class ImsOrderPartsListEvent {

    /**
     * Kept by reference; a receiver that changes it changes the sender's list too.
     */
    private List<ImsPartsListBean.DataBean.RowsBean> mLocalList;
    private String position;//当前是那个服务点的备件,用于区分

    /**
     * Both values are stored as given; null is not checked here.
     */
    public ImsOrderPartsListEvent(List<ImsPartsListBean.DataBean.RowsBean> mLocalList, String position) {
        this.mLocalList = mLocalList;
        this.position = position;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public List<ImsPartsListBean.DataBean.RowsBean> getmLocalList() {
        return mLocalList;
    }

    public void setmLocalList(List<ImsPartsListBean.DataBean.RowsBean> mLocalList) {
        this.mLocalList = mLocalList;
    }
}
