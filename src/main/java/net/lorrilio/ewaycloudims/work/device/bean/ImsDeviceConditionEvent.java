/*
 * Holds one filter: a big-type id string and two string lists, devictType and brand. The setters
 * store the given lists by reference, so later changes by the caller show through here.
 */
package net.lorrilio.ewaycloudims.work.device.bean;

import java.util.List;

public class ImsDeviceConditionEvent {
    private String mBigTypeId;

    public String getmBigTypeId() {
        return mBigTypeId;
    }

    public void setmBigTypeId(String mBigTypeId) {
        this.mBigTypeId = mBigTypeId;
    }

    public List<String> getDevictType() {
        return devictType;
    }

    public void setDevictType(List<String> devictType) {
        this.devictType = devictType;
    }

    public List<String> getBrand() {
        return brand;
    }

    public void setBrand(List<String> brand) {
        this.brand = brand;
    }

    private List<String> devictType;
    private List<String> brand;
}
