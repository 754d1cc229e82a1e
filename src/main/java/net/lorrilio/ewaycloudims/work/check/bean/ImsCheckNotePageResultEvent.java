/*
 * Bundles the results of a note page into one object: a list position, a process status, a remark,
 * a budget string and a list of PhotoNoteBean items. It has one constructor that takes all five
 * values, plus getters and setters for each, and toString prints every field.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

import java.util.List;

import net.lorrilio.ewaycloudims.work.order.bean.PhotoNoteBean;

public class ImsCheckNotePageResultEvent {

    private String mProcessstatus;
    private String mRemark;
    private String mBudget;
    private int position;
    /**
     * This field has package-private access rather than private like the others, so classes in the
     * same package can read or replace the list directly without the setter.
     */
    List<PhotoNoteBean> mPhotoList;

    /**
     * The parameter order differs from the field order: position comes first, and inputBudget is
     * stored in mBudget; the photo list is kept by reference, so later changes to the caller's
     * list show here.
     */
    public ImsCheckNotePageResultEvent(int position, String mProcessstatus,
                                        String mRemark, String inputBudget, List<PhotoNoteBean> mPhotoList) {

        this.mProcessstatus = mProcessstatus;
        this.position = position;
        this.mRemark = mRemark;
        this.mBudget = inputBudget;
        this.mPhotoList = mPhotoList;
    }

    public String getmBudget() {
        return mBudget;
    }

    public void setmBudget(String mBudget) {
        this.mBudget = mBudget;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getmProcessstatus() {
        return mProcessstatus;
    }

    public void setmProcessstatus(String mProcessstatus) {
        this.mProcessstatus = mProcessstatus;
    }

    public String getmRemark() {
        return mRemark;
    }

    public void setmRemark(String mRemark) {
        this.mRemark = mRemark;
    }

    public List<PhotoNoteBean> getmPhotoList() {
        return mPhotoList;
    }

    public void setmPhotoList(List<PhotoNoteBean> mPhotoList) {
        this.mPhotoList = mPhotoList;
    }

    @Override
    public String toString() {
        return "ImsCheckNotePageResultEvent{" +
                "mProcessstatus='" + mProcessstatus + '\'' +
                ", mRemark='" + mRemark + '\'' +
                ", mBudget='" + mBudget + '\'' +
                ", position=" + position +
                ", mPhotoList=" + mPhotoList +
                '}';
    }
}
