/*
 * Holds one filter entry, and which id matters depends on the tab. name is shown and is the stored
 * brand value, partTypeId is stored for part types, and deviceTypeId for device types.
 */
package buiness.device.model;

/**
 * One part type or brand of the parts filter.
 */
public class PartType0rBrandBean {
    private String name;
    private String partTypeId;
    private String deviceTypeId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPartTypeId() {
        return partTypeId;
    }

    public void setPartTypeId(String partTypeId) {
        this.partTypeId = partTypeId;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }
}
