/*
 * Holds a date range plus a dataType tag; with only the implicit constructor, every field is null
 * until its setter runs.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

/**
 * 统计页时间范围变化事件：dataType 为接收页面
 */
public class ImsDateChangeBean {

    /**
     * beginDate and endDate are Strings with no format check and no ordering check.
     */
    private String beginDate;
    private String endDate;
    private String dataType;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
