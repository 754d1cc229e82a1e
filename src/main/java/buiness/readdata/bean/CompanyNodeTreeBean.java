/*
 * Models the company and region tree. A status and msg wrap an OpjsonBean, which holds a total and
 * a single DataBean root, and that root nests further DataBean children through nodes to any
 * depth. All three levels implement Serializable, so a filled tree can be written with Java
 * serialization as one object graph. Nothing here fills or checks values, so every field stays
 * null or 0 until set.
 */
package buiness.readdata.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The company/region tree of the meter statistics (app/meter/statistics/company/tree).
 */
public class CompanyNodeTreeBean implements Serializable {
    /**
     * Fixed at 1L; Java serialization compares this value on reading, so changing it makes earlier
     * serialized copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private int status;
    private String msg;
    private OpjsonBean data;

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
    public OpjsonBean getData() {
        return data;
    }
    public void setData(OpjsonBean data) {
        this.data = data;
    }

    public static class OpjsonBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Kept as a String, so a caller needing a count must parse it and handle a null or
         * non-numeric value.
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
         * One tree node. nodes holds its children and stays null until set, so code walking the
         * tree must expect null as well as an empty list at a leaf.
         */
        public static class DataBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String id;
            private String text;
            private String type;
            /**
             * Java serialization writes this list too, so the List put here must itself be
             * serializable, such as an ArrayList; otherwise writing the tree throws
             * NotSerializableException.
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
            public String getType() {
                return type;
            }
            public void setType(String type) {
                this.type = type;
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
