/*
 * Wraps a list of WeChat binding requests under an int status and a message. Each DataBean pairs
 * an id and an int checkFlag with a nested WxInfoBean that describes the applicant. The same
 * DataBean type is reused as the payload of ImsaWeChatApplySingleInfoBean, so list rows and single
 * lookups share one shape.
 */
package net.lorrilio.ewaycloudims.contact.bean;

import java.util.List;

public class ImsWeChatApplyListBean {

    private int status;
    private String msg;
    /**
     * Returned as stored; an empty list and null are different states, and neither is normalised
     * here.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一条微信绑定申请；checkFlag 为审核状态
     */
    public static class DataBean {

        private String id;
        /**
         * A primitive int, so an unset value reads as 0 and cannot be told apart from an explicit
         * 0.
         */
        private int checkFlag;
        /**
         * Null until set, so calling getWxInfo().getName() without a check throws a
         * NullPointerException when it is absent.
         */
        private WxInfoBean wxInfo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getCheckFlag() {
            return checkFlag;
        }

        public void setCheckFlag(int checkFlag) {
            this.checkFlag = checkFlag;
        }

        public WxInfoBean getWxInfo() {
            return wxInfo;
        }

        public void setWxInfo(WxInfoBean wxInfo) {
            this.wxInfo = wxInfo;
        }

        public static class WxInfoBean {

            private String name;
            private String headImg;
            private String phone;
            private String email;
            /**
             * The WeChat identifier is a separate field from the request id on DataBean, and no
             * code here links the two.
             */
            private String wechatId;
            /**
             * Department and duty are held as description strings, not ids.
             */
            private String deptDesc;
            private String dutyDesc;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getWechatId() {
                return wechatId;
            }

            public void setWechatId(String wechatId) {
                this.wechatId = wechatId;
            }

            public String getDeptDesc() {
                return deptDesc;
            }

            public void setDeptDesc(String deptDesc) {
                this.deptDesc = deptDesc;
            }

            public String getDutyDesc() {
                return dutyDesc;
            }

            public void setDutyDesc(String dutyDesc) {
                this.dutyDesc = dutyDesc;
            }
        }
    }
}
