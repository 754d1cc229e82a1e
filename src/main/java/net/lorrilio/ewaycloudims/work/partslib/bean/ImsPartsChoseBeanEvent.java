/*
 * Holds three string values, device type id, part type id and brand name, with plain getters and
 * setters; all start null and nothing is validated.
 */
package net.lorrilio.ewaycloudims.work.partslib.bean;

public class ImsPartsChoseBeanEvent {
    private String deviceTypeId;
    private String partTypeId;
    private String brandName;

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public String getPartTypeId() {
        return partTypeId;
    }

    public void setPartTypeId(String partTypeId) {
        this.partTypeId = partTypeId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
