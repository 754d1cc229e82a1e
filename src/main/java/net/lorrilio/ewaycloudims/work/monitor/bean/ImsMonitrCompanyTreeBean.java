/*
 * Describes a tree: the top list holds root nodes, and each node keeps a child list of the same
 * node type, so the structure can nest to any depth. Walking it is left to callers, which recurse
 * through getNodes() and stop where the child list is null or empty. Each node also carries a
 * params record mixing string and int values. The outer object adds an int status and a message.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

import java.util.List;

public class ImsMonitrCompanyTreeBean {
    private List<NodeDataBean> data;
    private int status;
    private String msg;

    public List<NodeDataBean> getData() {
        return data;
    }

    public void setData(List<NodeDataBean> data) {
        this.data = data;
    }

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

    public static class NodeDataBean {
        /**
         * A self-referencing list. Leaf nodes have either null or an empty list, so a recursive
         * walk must handle both.
         */
        private List<NodeDataBean> nodes;
        private String id;
        private ParamsBean params;
        private String text;
        private String type;
        /**
         * Its accessors keep the m prefix (getmComefrom and setmComefrom), so any code that looks
         * up the property by name must use that spelling.
         */
        private String mComefrom;

        public List<NodeDataBean> getNodes() {
            return nodes;
        }

        public void setNodes(List<NodeDataBean> nodes) {
            this.nodes = nodes;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public ParamsBean getParams() {
            return params;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getmComefrom() {
            return mComefrom;
        }

        public void setmComefrom(String mComefrom) {
            this.mComefrom = mComefrom;
        }

        public static class ParamsBean {
            private String address;
            /**
             * companyCount, smallValue and largeValue are ints here and read 0 when absent. In
             * ImsMonitorChoseCompanyReBean the count and large value are Strings instead.
             */
            private int companyCount;
            private String connected;
            /**
             * No method here keeps smallValue at or below largeValue.
             */
            private int smallValue;
            private int largeValue;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getCompanyCount() {
                return companyCount;
            }

            public void setCompanyCount(int companyCount) {
                this.companyCount = companyCount;
            }

            public String getConnected() {
                return connected;
            }

            public void setConnected(String connected) {
                this.connected = connected;
            }

            public int getSmallValue() {
                return smallValue;
            }

            public void setSmallValue(int smallValue) {
                this.smallValue = smallValue;
            }

            public int getLargeValue() {
                return largeValue;
            }

            public void setLargeValue(int largeValue) {
                this.largeValue = largeValue;
            }
        }
    }
}
