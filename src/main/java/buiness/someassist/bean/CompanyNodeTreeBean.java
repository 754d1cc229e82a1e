/*
 * Holds the company tree answer as nested holders. The top level carries optag, opmsg and one
 * OpjsonBean, which carries total and a single DataBean root. DataBean nests itself through nodes,
 * so the tree may be any depth, and a leaf has a null or empty nodes list. Every field is read and
 * written only through plain accessors, and none has a default.
 */
package buiness.someassist.bean;

import java.util.List;

/**
 * Answer of the company tree: companies and regions as nested nodes.
 */
public class CompanyNodeTreeBean {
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

    public static class OpjsonBean {
        /**
         * Kept as text rather than a number, so a reader that needs the count must parse it.
         */
        private String total;
        private DataBean data;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * One node of the tree. The root and every descendant share this type, so one recursive
         * walk over nodes covers all levels.
         */
        public static class DataBean {
            private String id;
            private String text;
            private String areaFlag;
            /**
             * Children of this node, of the same type. The field is null when never set, so a
             * walker must test for null as well as for an empty list.
             */
            private List<DataBean> nodes;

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

            public String getAreaFlag() {
                return areaFlag;
            }

            public void setAreaFlag(String areaFlag) {
                this.areaFlag = areaFlag;
            }

            public List<DataBean> getNodes() {
                return nodes;
            }

            public void setNodes(List<DataBean> nodes) {
                this.nodes = nodes;
            }
        }
    }
}
