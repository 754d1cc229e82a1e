/*
 * Holds a response of status, message and a list of menu groups. Each group has an id, name and
 * code and a list of leaf entries. The types nest so a group's leafs sit inside it; there is no
 * lookup or checks, only getters and setters.
 */
package net.lorrilio.ewaycloudims.work.bean;

import java.util.List;

public class ImsWorkMenuBean {

    /**
     * An int, so a response that never sets it reads as 0.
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
     * One group: its own id, name and code and the leaf entries listed under it.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String code;
        /**
         * Null until set, so code walking a group's leafs must expect a group that carries no list
         * at all.
         */
        private List<LeafsBean> leafs;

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

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<LeafsBean> getLeafs() {
            return leafs;
        }

        public void setLeafs(List<LeafsBean> leafs) {
            this.leafs = leafs;
        }

        /**
         * Has the same five String fields as DragItemBean: id, parentId, name, code and icon.
         */
        public static class LeafsBean {

            private String id;
            private String parentId;
            private String name;
            private String code;
            private String icon;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}
