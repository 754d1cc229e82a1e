/*
 * Holds a reply made of a status code, a message and a data part whose rows each carry one
 * record's scores, advice, images and creation date. Values only pass through plain getters and
 * setters with no checks or conversions, so a caller reads back exactly what was set.
 */
package net.lorrilio.ewaycloudims.work.order.bean;

import java.util.List;

public class ImsOrderAssementListBean {
    private DataBean data;
    private String msg;
    /**
     * Reads 0 when never set; nothing in this class checks or interprets it.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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
         * Null until setRows is called, so callers must handle null; getRows returns this same
         * list rather than a copy, so changes to it show through the bean.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            /**
             * Defaults to 0 when unset; no range of values is enforced here.
             */
            private int isDeal;
            private String advice;
            /**
             * The three part scores are floats while sumScore is a String, so no total is computed
             * here or kept in step with them.
             */
            private float attitudeScore;
            /**
             * Kept as text with no parsing or format check.
             */
            private String createdDate;
            private String id;
            /**
             * A single String rather than a list; the bean does no splitting or parsing of it.
             */
            private String imgs;
            private String sumScore;
            private float technologyScore;
            private float timelinessScore;

            public int getIsDeal() {
                return isDeal;
            }

            public void setIsDeal(int isDeal) {
                this.isDeal = isDeal;
            }

            public String getAdvice() {
                return advice;
            }

            public void setAdvice(String advice) {
                this.advice = advice;
            }

            public float getAttitudeScore() {
                return attitudeScore;
            }

            public void setAttitudeScore(float attitudeScore) {
                this.attitudeScore = attitudeScore;
            }

            public String getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(String createdDate) {
                this.createdDate = createdDate;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public String getSumScore() {
                return sumScore;
            }

            public void setSumScore(String sumScore) {
                this.sumScore = sumScore;
            }

            public float getTechnologyScore() {
                return technologyScore;
            }

            public void setTechnologyScore(float technologyScore) {
                this.technologyScore = technologyScore;
            }

            public float getTimelinessScore() {
                return timelinessScore;
            }

            public void setTimelinessScore(float timelinessScore) {
                this.timelinessScore = timelinessScore;
            }
        }
    }
}
