/*
 * A tree node that nests children of its own type through nodes and carries two counts in params.
 * Both params and nodes are null until set, so a walk over the tree must guard each before use.
 */
package buiness.readdata.bean;

import java.util.List;

/**
 * A company/region node of the meter exception tree (type "1" a company, "2" a region) with its exception and meter counts.
 */
public class InstrumentExTreeNode {
    private String id;
    private String text;
    private String type;
    private ParamsBean params;
    /**
     * Recursive: each child is again an InstrumentExTreeNode, so depth is unbounded and a leaf has
     * null or an empty list.
     */
    private List<InstrumentExTreeNode> nodes;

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
    public ParamsBean getParams() {
        return params;
    }
    public void setParams(ParamsBean params) {
        this.params = params;
    }
    public List<InstrumentExTreeNode> getNodes() {
        return nodes;
    }
    public void setNodes(List<InstrumentExTreeNode> nodes) {
        this.nodes = nodes;
    }

    /**
     * Holds two int counts; both default to 0, so an absent params object and zero counts read the
     * same only if the caller treats null as zero.
     */
    public static class ParamsBean {
        /**
         * An int with no upper check against totalCount; nothing here keeps it at or below that
         * total.
         */
        private int exceptionCount;
        private int totalCount;

        public int getExceptionCount() {
            return exceptionCount;
        }
        public void setExceptionCount(int exceptionCount) {
            this.exceptionCount = exceptionCount;
        }
        public int getTotalCount() {
            return totalCount;
        }
        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }
}
