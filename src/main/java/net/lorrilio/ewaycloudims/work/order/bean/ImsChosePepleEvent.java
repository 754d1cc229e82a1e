/*
 * An event object that pairs a chosen user with a string naming the screen or field the choice
 * came from, so a receiver can tell which caller it answers.
 */
package net.lorrilio.ewaycloudims.work.order.bean;

import net.lorrilio.ewaycloudims.contact.bean.UserEntity;

public class ImsChosePepleEvent {

    private UserEntity entity;
    /**
     * Compared by the receiver to find the caller; null if the creator passed none.
     */
    private String mChosedFrom;

    public ImsChosePepleEvent(UserEntity entity, String mChosedFrom) {
        this.entity = entity;
        this.mChosedFrom = mChosedFrom;
    }

    public String getmChosedFrom() {
        return mChosedFrom;
    }

    public void setmChosedFrom(String mChosedFrom) {
        this.mChosedFrom = mChosedFrom;
    }

    public UserEntity getEntity() {
        return entity;
    }

    public void setEntity(UserEntity entity) {
        this.entity = entity;
    }

    /**
     * Used in logs; the user is printed through its own toString.
     */
    @Override
    public String toString() {
        return "ImsChosePepleEvent{" +
                "entity=" + entity +
                ", mChosedFrom='" + mChosedFrom + '\'' +
                '}';
    }
}
