/*
 * Carries one analysis-type string, set when constructed and replaceable through the setter;
 * nothing else is stored or checked.
 */
package net.lorrilio.ewaycloudims.work.energy.bean;

public class ChangeAnalysisTypeBean {
    private String analysisType;

    public ChangeAnalysisTypeBean(String type){
        analysisType = type;
    }
    public String getAnalysisType() {
        return analysisType;
    }

    public void setAnalysisType(String analysisType) {
        this.analysisType = analysisType;
    }
}
