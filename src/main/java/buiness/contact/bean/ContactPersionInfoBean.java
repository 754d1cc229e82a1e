/*
 * Plain holder of the parsed reply: optag and opmsg at the top and a typed OpjsonBean for the
 * person, whose depts list holds DeptsBean id/name pairs. The getters and setters only pass values
 * through with no defaults, so any field never set stays null, and optag stays false.
 */
package buiness.contact.bean;

import java.util.List;

/**
 * Answer of the person-info call: one contact with the departments he belongs to.
 */
public class ContactPersionInfoBean {
    private boolean optag;
    private String opmsg;
    private OpjsonBean opjson;

    public boolean isOptag() {
        return optag;
    }

    public void setOptag(boolean optag) {
        this.optag = optag;
    }

    public String getOpmsg() {
        return opmsg;
    }

    public void setOpmsg(String opmsg) {
        this.opmsg = opmsg;
    }

    public OpjsonBean getOpjson() {
        return opjson;
    }

    public void setOpjson(OpjsonBean opjson) {
        this.opjson = opjson;
    }

    /**
     * Only fields and accessors; nothing here checks or joins them, so readers must handle each
     * field being null on its own.
     */
    public static class OpjsonBean {
        /**
         * userId, userName and name are three separate fields; none is derived from another here.
         */
        private String userId;
        private String userName;
        private String name;
        private String icon;
        private String tel;
        private String email;
        private String companyName;
        private String supCompanyName;
        private String onlineDesc;
        /**
         * Stays null unless set; readers must check before iterating, since an empty list and a
         * missing one are different states.
         */
        private List<DeptsBean> depts;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getSupCompanyName() {
            return supCompanyName;
        }

        public void setSupCompanyName(String supCompanyName) {
            this.supCompanyName = supCompanyName;
        }

        public String getOnlineDesc() {
            return onlineDesc;
        }

        public void setOnlineDesc(String onlineDesc) {
            this.onlineDesc = onlineDesc;
        }

        public List<DeptsBean> getDepts() {
            return depts;
        }

        public void setDepts(List<DeptsBean> depts) {
            this.depts = depts;
        }

        /**
         * Only the id and name of each department, the same pair as DeptCommListBean.OpjsonBean
         * without its picUrl.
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
