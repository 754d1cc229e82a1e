/*
 * Mutable holder of three strings: a business id, a business type and an operation, all null until
 * set. No combination is checked here, so whoever builds it must set all three before use.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

public class ImsMonitorSockConnBean {
    private String businessId;
    private String businessType;
    private String operation;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
