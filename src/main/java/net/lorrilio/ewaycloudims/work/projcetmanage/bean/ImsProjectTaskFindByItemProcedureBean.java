/*
 * Holds a reply of status, message and a list of task records. Each record uses
 * ImsExceptionBean.DataBean for its exceptions and ItemPageListBean's MemberBean for the people
 * who did the task, so changes to those types reshape this reply too. Getters return the stored
 * lists themselves, not copies.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.bean;

import java.util.List;

import net.lorrilio.ewaycloudims.work.check.bean.ImsExceptionBean;

public class ImsProjectTaskFindByItemProcedureBean {
    private List<DataBean> data;
    private String msg;
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {
        /**
         * A float reads 0.0 when unset and keeps only about seven significant digits.
         */
        private float progress;
        /**
         * This list and exceptionCount are set separately. The count is not computed from the
         * list's size, so callers choose which one to trust.
         */
        private List<ImsExceptionBean.DataBean> exceptions;
        /**
         * Held as one String, not a list, and returned exactly as set.
         */
        private String remarkPhoto;
        private String doDate;
        /**
         * doManList and doManName are independent. Setting the list does not build the name, so
         * the two may differ.
         */
        private List<ItemPageListBean.DataBean.RowsBean.MemberBean> doManList;
        private String doManName;
        /**
         * The count is text, so a caller that wants a number must parse it, and the field may be
         * null.
         */
        private String exceptionCount;
        private String id;
        /**
         * remark and taskRemark are two separate Strings with no link between them.
         */
        private String remark;
        private String taskRemark;

        public float getProgress() {
            return progress;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

        public List<ImsExceptionBean.DataBean> getExceptions() {
            return exceptions;
        }

        public void setExceptions(List<ImsExceptionBean.DataBean> exceptions) {
            this.exceptions = exceptions;
        }

        public String getRemarkPhoto() {
            return remarkPhoto;
        }

        public void setRemarkPhoto(String remarkPhoto) {
            this.remarkPhoto = remarkPhoto;
        }

        public String getDoDate() {
            return doDate;
        }

        public void setDoDate(String doDate) {
            this.doDate = doDate;
        }

        public List<ItemPageListBean.DataBean.RowsBean.MemberBean> getDoManList() {
            return doManList;
        }

        public void setDoManList(List<ItemPageListBean.DataBean.RowsBean.MemberBean> doManList) {
            this.doManList = doManList;
        }

        public String getDoManName() {
            return doManName;
        }

        public void setDoManName(String doManName) {
            this.doManName = doManName;
        }

        public String getExceptionCount() {
            return exceptionCount;
        }

        public void setExceptionCount(String exceptionCount) {
            this.exceptionCount = exceptionCount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTaskRemark() {
            return taskRemark;
        }

        public void setTaskRemark(String taskRemark) {
            this.taskRemark = taskRemark;
        }
    }
}
