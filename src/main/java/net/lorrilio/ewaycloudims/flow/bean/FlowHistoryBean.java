/*
 * Holds one approval history record as eight string fields with plain getters and setters; nothing
 * validates or converts the values, so dates and results stay in whatever text form they were set.
 */
package net.lorrilio.ewaycloudims.flow.bean;

public class FlowHistoryBean {

    private String approverDate;
    private String approverDesc;
    private String approverResult;
    private String employeId;
    private String headImage;
    private String imagePath;
    private String name;
    private String userId;

    /**
     * Each getter returns the stored value as it is, and a field that was never set returns null.
     */
    public String getApproverDate() {
        return approverDate;
    }

    public void setApproverDate(String approverDate) {
        this.approverDate = approverDate;
    }

    public String getApproverDesc() {
        return approverDesc;
    }

    public void setApproverDesc(String approverDesc) {
        this.approverDesc = approverDesc;
    }

    public String getApproverResult() {
        return approverResult;
    }

    public void setApproverResult(String approverResult) {
        this.approverResult = approverResult;
    }

    public String getEmployeId() {
        return employeId;
    }

    public void setEmployeId(String employeId) {
        this.employeId = employeId;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of all eight fields, each wrapped in single quotes; unset fields
        // print as 'null', and the label reads HistoryBean rather than the class name.
        return "HistoryBean{" +
                "approverDate='" + approverDate + '\'' +
                ", approverDesc='" + approverDesc + '\'' +
                ", approverResult='" + approverResult + '\'' +
                ", employeId='" + employeId + '\'' +
                ", headImage='" + headImage + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", name='" + name + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
