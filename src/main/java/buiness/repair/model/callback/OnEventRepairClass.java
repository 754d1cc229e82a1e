/*
 * Filled through setters only, since only the default constructor exists; until then tag reads 0
 * and content reads null.
 */
package buiness.repair.model.callback;

/**
 * Posted with a value picked for a repair field: which field (tag) and the text.
 */
public class OnEventRepairClass {
    private int tag;
    private String content;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
