/*
 * Holds one employee answer: status and msg, then a DataBean with the person's fields, one
 * CompanyBean and a list of DeptsBean. Each nested bean carries only an id and a name. Reading a
 * department or company name goes through getData and then getCompany or getDepts, and any of
 * these is null when the answer leaves it out.
 */
package net.lorrilio.ewaycloudims.sys.bean;

import java.util.List;

/**
 * The information of one employee: name, phone, email, head image, position, company and
 * departments.
 */
public class ImsInfoDataBean {
    private int status;
    private String msg;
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
        private String id;
        /**
         * id and userId are separate values kept side by side; nothing in this class links one to
         * the other.
         */
        private String userId;
        private String name;
        private String phone;
        private String email;
        private String headImg;
        private String postion;
        /**
         * A single company per employee, unlike depts.
         */
        private CompanyBean company;
        /**
         * An employee may belong to several departments; the list is null, not empty, when the
         * answer has none.
         */
        private List<DeptsBean> depts;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getPostion() {
            return postion;
        }

        public void setPostion(String postion) {
            this.postion = postion;
        }

        public CompanyBean getCompany() {
            return company;
        }

        public void setCompany(CompanyBean company) {
            this.company = company;
        }

        public List<DeptsBean> getDepts() {
            return depts;
        }

        public void setDepts(List<DeptsBean> depts) {
            this.depts = depts;
        }

        /**
         * Only id and name; nothing about a parent company is carried here.
         */
        public static class CompanyBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One entry of depts, with the same two fields as CompanyBean but a separate type.
         */
        public static class DeptsBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
