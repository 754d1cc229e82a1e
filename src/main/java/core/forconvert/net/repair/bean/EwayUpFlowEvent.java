/*
 * Pairs a flowType string with an mdataJson string in one mutable object; the constructor sets
 * both and the setters can replace either later.
 */
package core.forconvert.net.repair.bean;

public class EwayUpFlowEvent {
    private String flowType;
    private String mdataJson;

    public EwayUpFlowEvent(String flowType, String mdataJson) {
        this.flowType = flowType;
        this.mdataJson = mdataJson;
    }

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public String getMdataJson() {
        return mdataJson;
    }

    public void setMdataJson(String mdataJson) {
        this.mdataJson = mdataJson;
    }
}
