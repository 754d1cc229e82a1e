/*
 * Holds a contact-list result: an int status, a message and a flat list of DataBean rows.
 * Organisations, departments, people and divider rows all share one row type and differ only by
 * the type string. Getters return the stored list itself, so a caller that edits it changes this
 * object.
 */
package net.lorrilio.ewaycloudims.contact.bean;

import java.util.List;

public class ImsImContactBean {

    /**
     * Reads 0 when never set, the same as an explicit 0.
     */
    private int status;
    private String msg;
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
     * 通讯录的一行：type 为 ORGN（组织）、DEPT（部门）、USER（人员）或 DIVIDE（分隔）
     */
    public static class DataBean {

        private String id;
        /**
         * Compared as a string. Rows of every type reuse the same fields, so a field that nothing
         * set for a row stays null.
         */
        private String type;
        private String name;
        private String headImg;
        private String deptName;
        private String phone;
        /**
         * Kept as a String rather than a boolean, so any test on it compares text.
         */
        private String isRepairman;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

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

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIsRepairman() {
            return isRepairman;
        }

        public void setIsRepairman(String isRepairman) {
            this.isRepairman = isRepairman;
        }
    }
}
