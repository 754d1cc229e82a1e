/*
 * Holds a reply of int status and a list of procedure items. Each item has a name, ids, an image
 * link, a progress value, its own status and a workDay. Unlike most replies in this package, it
 * has no msg field.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.bean;

import java.util.List;

public class ImsProcedureItemBean {
    private List<DataBean> data;
    /**
     * The reply-level status is a primitive int that reads 0 when it was never set.
     */
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {
        private String name;
        /**
         * An int reads 0 when unset, so a missing flag looks the same as an explicit 0.
         */
        private int forceFlag;
        private String id;
        private String imgUrl;
        private String procedureId;
        /**
         * A float reads 0.0 when unset and keeps only about seven significant digits.
         */
        private float progress;
        /**
         * This is the item's own status, separate from the outer reply's status; both default to
         * 0.
         */
        private int status;
        /**
         * Work days are text here but ints in ItemPageListBean rows, so comparing or adding them
         * needs parsing first.
         */
        private String workDay;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getForceFlag() {
            return forceFlag;
        }

        public void setForceFlag(int forceFlag) {
            this.forceFlag = forceFlag;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getProcedureId() {
            return procedureId;
        }

        public void setProcedureId(String procedureId) {
            this.procedureId = procedureId;
        }

        public float getProgress() {
            return progress;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getWorkDay() {
            return workDay;
        }

        public void setWorkDay(String workDay) {
            this.workDay = workDay;
        }
    }
}
