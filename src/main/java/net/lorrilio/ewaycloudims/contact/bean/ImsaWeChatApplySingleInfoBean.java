/*
 * Wraps a single WeChat binding request under an int status and a message. It reuses
 * ImsWeChatApplyListBean.DataBean, so it carries exactly the fields of one list row.
 */
package net.lorrilio.ewaycloudims.contact.bean;

public class ImsaWeChatApplySingleInfoBean {

    private int status;
    private String msg;
    private ImsWeChatApplyListBean.DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ImsWeChatApplyListBean.DataBean getData() {
        return data;
    }

    public void setData(ImsWeChatApplyListBean.DataBean data) {
        this.data = data;
    }
}
