/*
 * Mutable holder for one procedure submission: the item procedure id, progress, remark text and
 * remark photo, task remark, detail lines, exceptions, the people who did the work and the work
 * photos. Each field has a plain getter and setter with no checks or defaults, so any list not set
 * stays null.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.bean;

import java.util.List;

import net.lorrilio.ewaycloudims.work.check.bean.ImsExceptionBean;
import net.lorrilio.ewaycloudims.work.order.bean.PhotoNoteBean;

public class ImsProcedureSubmitBean {

    private String itemProcedureId;
    /**
     * No range is enforced on progress; whatever the caller sets is kept as is.
     */
    private float progress;
    private String remark;
    private String remarkPhoto;
    private String taskRemark;
    private List<ImsProcedureSubmintDetailsBean> details;
    private List<ImsExceptionBean.DataBean> exceptions;
    /**
     * Uses the same MemberBean type as the member list the grid adapter serializes, so a member
     * list in that form can be stored here directly.
     */
    private List<ItemPageListBean.DataBean.RowsBean.MemberBean> doManList;
    private List<PhotoNoteBean> mPhotoList;//工作照片

    /**
     * The accessor names keep the field's m prefix, giving getmPhotoList and setmPhotoList.
     */
    public List<PhotoNoteBean> getmPhotoList() {
        return mPhotoList;
    }

    public void setmPhotoList(List<PhotoNoteBean> mPhotoList) {
        this.mPhotoList = mPhotoList;
    }


    public String getItemProcedureId() {
        return itemProcedureId;
    }

    public void setItemProcedureId(String itemProcedureId) {
        this.itemProcedureId = itemProcedureId;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemarkPhoto() {
        return remarkPhoto;
    }

    public void setRemarkPhoto(String remarkPhoto) {
        this.remarkPhoto = remarkPhoto;
    }

    public String getTaskRemark() {
        return taskRemark;
    }

    public void setTaskRemark(String taskRemark) {
        this.taskRemark = taskRemark;
    }

    public List<ImsProcedureSubmintDetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<ImsProcedureSubmintDetailsBean> details) {
        this.details = details;
    }

    public List<ImsExceptionBean.DataBean> getExceptions() {
        return exceptions;
    }

    public void setExceptions(List<ImsExceptionBean.DataBean> exceptions) {
        this.exceptions = exceptions;
    }

    public List<ItemPageListBean.DataBean.RowsBean.MemberBean> getDoManList() {
        return doManList;
    }

    public void setDoManList(List<ItemPageListBean.DataBean.RowsBean.MemberBean> doManList) {
        this.doManList = doManList;
    }

}
