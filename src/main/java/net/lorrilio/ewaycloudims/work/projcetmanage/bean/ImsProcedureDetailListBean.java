/*
 * Holds a reply whose data is a plain list of ImsProcedureSubmintDetailsBean records, plus status
 * and message. It has the same shape as ImsProjectTaskDetailFindByTaskIdBean, and both carry the
 * same record type.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.bean;

import java.util.List;

public class ImsProcedureDetailListBean {
    private List<ImsProcedureSubmintDetailsBean> data;
    private String msg;
    private int status;

    public List<ImsProcedureSubmintDetailsBean> getData() {
        return data;
    }

    public void setData(List<ImsProcedureSubmintDetailsBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
