/*
 * Holds the answer's status and msg and one DataBean for the company. The parent is described by
 * parentId and parentCompanyName in the same object rather than by a nested bean, so only one
 * level of parent can be carried.
 */
package net.lorrilio.ewaycloudims.sys.bean;

/**
 * The company of the user and its parent company.
 */
public class ImsCompanyInfoBean {
    private int status;
    private String msg;
    /**
     * null when the answer has no company object, so getData results must be checked.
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
        private String id;
        private String name;
        /**
         * parentId and parentCompanyName are filled separately, and either stays null when the
         * answer leaves it out.
         */
        private String parentId;
        private String parentCompanyName;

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

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getParentCompanyName() {
            return parentCompanyName;
        }

        public void setParentCompanyName(String parentCompanyName) {
            this.parentCompanyName = parentCompanyName;
        }
    }
}
