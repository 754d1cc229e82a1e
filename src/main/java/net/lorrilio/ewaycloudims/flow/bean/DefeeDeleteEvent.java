/*
 * Carries a single int position that is set at construction and can still be changed through its
 * setter.
 */
package net.lorrilio.ewaycloudims.flow.bean;

/**
 * 删除第 position 条扣款项的事件
 */
public class DefeeDeleteEvent {

    private int position;

    public DefeeDeleteEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
