/*
 * Holds a tree of nodes together with a status code and a message; each node has an id, a text, a
 * parentId and a list of child nodes of its own type, so the tree can nest to any depth.
 */
package net.lorrilio.ewaycloudims.work.device.bean;

import java.util.List;

public class ImsSecondTypeListBean {
    private List<NodesBean> data;
    private String msg;
    /**
     * An int, so it reads 0 when never set.
     */
    private int status;

    public List<NodesBean> getData() {
        return data;
    }

    public void setData(List<NodesBean> data) {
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

    public static class NodesBean {
        /**
         * The child list is of the same type and stays null unless set, so a walk over the tree
         * must check for null before it descends.
         */
        private List<NodesBean> nodes;
        private String id;
        private String text;
        private String parentId;

        public List<NodesBean> getNodes() {
            return nodes;
        }

        public void setNodes(List<NodesBean> nodes) {
            this.nodes = nodes;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }
    }
}
