/*
 * Carries a String flag and an int size set through the constructor; the setters let either value
 * change after creation, and the getters return the current values unchanged.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

/**
 * 异常记录数变化事件：flag 为接收页面，size 为当前异常条数
 */
public class ImsRefreshExceptionNumEvent {

    private String flag;
    private int size;

    public ImsRefreshExceptionNumEvent(String flag, int size) {
        this.flag = flag;
        this.size = size;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
