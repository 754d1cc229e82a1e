/*
 * Carries one chosen type string, set in the constructor and replaceable later through setmType,
 * with no checks.
 */
package net.lorrilio.ewaycloudims.work.holiday.bean;

/**
 * 请假类型选择事件
 */
public class ChoseTypeBean {

    private String mType;

    public ChoseTypeBean(String mType) {
        this.mType = mType;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }
}
