/*
 * Pairs a list of ImsUnitInfoBean.DataBean.RowsBean rows with a dataType string, so the rows
 * travel together with a label for what kind of data they are.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

import java.util.List;

import net.lorrilio.ewaycloudims.work.device.bean.ImsUnitInfoBean;

public class ImsCheckRefreshCompany {

    private String dataType;
    private List<ImsUnitInfoBean.DataBean.RowsBean> liststr;

    /**
     * The list comes before the type string, and it is stored by reference rather than copied.
     */
    public ImsCheckRefreshCompany(List<ImsUnitInfoBean.DataBean.RowsBean> liststr, String dataType) {
        this.liststr = liststr;
        this.dataType = dataType;
    }

    public List<ImsUnitInfoBean.DataBean.RowsBean> getListstr() {
        return liststr;
    }

    public void setListstr(List<ImsUnitInfoBean.DataBean.RowsBean> liststr) {
        this.liststr = liststr;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
