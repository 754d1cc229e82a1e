/*
 * Pairs a project row bean with a string key in a mutable holder, both given to the constructor
 * and replaceable through the setters.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.bean;

public class ImsAddProjectAddOrCancle {
    private ItemPageListBean.DataBean.RowsBean tempbean;
    private String key;

    public ImsAddProjectAddOrCancle(ItemPageListBean.DataBean.RowsBean tempbean, String key) {
        this.tempbean = tempbean;
        this.key = key;
    }

    public ItemPageListBean.DataBean.RowsBean getTempbean() {
        return tempbean;
    }

    public void setTempbean(ItemPageListBean.DataBean.RowsBean tempbean) {
        this.tempbean = tempbean;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
