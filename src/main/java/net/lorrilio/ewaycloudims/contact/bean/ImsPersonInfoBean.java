/*
 * Carries one person's details under an int status and a message: name, avatar, department, phone
 * and e-mail, held in a single DataBean rather than a list.
 */
package net.lorrilio.ewaycloudims.contact.bean;

public class ImsPersonInfoBean {

    private int status;
    private String msg;
    /**
     * Null until set, so callers must check it before reading the person's fields.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String headImg;
        /**
         * Named dept here, whereas the row in ImsImContactBean calls its department field
         * deptName.
         */
        private String dept;
        private String phone;
        /**
         * Besides WxInfoBean, no other contact bean here has an e-mail field.
         */
        private String email;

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

        public String getDept() {
            return dept;
        }

        public void setDept(String dept) {
            this.dept = dept;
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
    }
}
