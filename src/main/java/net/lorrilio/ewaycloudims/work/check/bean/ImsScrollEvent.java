/*
 * Carries one int position, fixed by the constructor and changeable through setmPosition; nothing
 * checks that it is non-negative.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

/**
 * 列表滚动到指定位置的事件
 */
public class ImsScrollEvent {

    private int mPosition;

    public ImsScrollEvent(int mPosition) {
        this.mPosition = mPosition;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
