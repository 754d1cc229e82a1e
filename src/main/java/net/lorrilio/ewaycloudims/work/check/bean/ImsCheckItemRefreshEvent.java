/*
 * Pairs two strings in one object; the constructor sets both, and the setters can change them
 * afterwards.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

/**
 * 巡检项刷新事件：flag 为发送方（接收方据此判断是否处理），value 为动作（refresh、GpsSignOk）
 */
public class ImsCheckItemRefreshEvent {

    private String flag;
    private String value;

    /**
     * There is no no-argument constructor, so both strings must be supplied, though the
     * constructor accepts null for either.
     */
    public ImsCheckItemRefreshEvent(String flag, String value) {
        this.flag = flag;
        this.value = value;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
