/*
 * Carries an approval outcome as three strings set through plain setters; nothing here checks or
 * converts them.
 */
package buiness.flow.bean;

/**
 * Posted with the result of an approval step: the flow id, agree or send back, and the remark.
 */
public class FlowApproresultCallBack {
    private String id;
    /**
     * Kept as free text; the values it may hold are decided by whoever fills it.
     */
    private String approveResult;
    private String desc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApproveResult() {
        return approveResult;
    }

    public void setApproveResult(String approveResult) {
        this.approveResult = approveResult;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
