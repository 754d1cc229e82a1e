/*
 * Holds a response made of an int status, a message and a data object whose detail list carries
 * one entry per inspected item, each with its content, result and value strings and a list of
 * image records. Nothing is computed here: every getter hands back exactly what the matching
 * setter last stored, or null (0 for int fields) when it was never set. Lists and nested objects
 * are stored and returned by reference, not copied, so a caller that edits a returned list edits
 * the bean itself.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

import java.util.List;

public class ImsInspectTaskDetailBean {

    /**
     * Defaults to 0 when never set, so an absent value cannot be told apart from an explicit 0.
     */
    private int status;
    private String msg;
    /**
     * Null until setData is called, so a caller reaching getData().getDetail() has to null-check
     * both levels.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The list passed to setDetail is kept as is; it may be null, empty or hold null elements,
         * and no ordering or uniqueness of entries is enforced.
         */
        private List<DetailBean> detail;

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        public static class DetailBean {

            private String id;
            private ContentBean content;
            /**
             * Held as free text; this class neither parses nor checks the values it receives.
             */
            private String inspectResult;
            private String processStatus;
            private String remark;
            private String standardType;
            /**
             * standardValue, startValue and endValue are strings, so any numeric comparison has to
             * parse them first and deal with null or non-numeric text; nothing here checks that
             * startValue is below endValue.
             */
            private String standardValue;
            private String startValue;
            private String endValue;
            /**
             * A String here, unlike the int status of the outer response, so the two cannot be
             * compared or assigned directly.
             */
            private String status;
            /**
             * Primitive int defaulting to 0; this class gives no meaning to particular values.
             */
            private int takePhoto;
            /**
             * Null when never set; an empty list and a null list are both stored unchanged.
             */
            private List<ImgsBean> imgs;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public ContentBean getContent() {
                return content;
            }

            public void setContent(ContentBean content) {
                this.content = content;
            }

            public String getInspectResult() {
                return inspectResult;
            }

            public void setInspectResult(String inspectResult) {
                this.inspectResult = inspectResult;
            }

            public String getProcessStatus() {
                return processStatus;
            }

            public void setProcessStatus(String processStatus) {
                this.processStatus = processStatus;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getStandardType() {
                return standardType;
            }

            public void setStandardType(String standardType) {
                this.standardType = standardType;
            }

            public String getStandardValue() {
                return standardValue;
            }

            public void setStandardValue(String standardValue) {
                this.standardValue = standardValue;
            }

            public String getStartValue() {
                return startValue;
            }

            public void setStartValue(String startValue) {
                this.startValue = startValue;
            }

            public String getEndValue() {
                return endValue;
            }

            public void setEndValue(String endValue) {
                this.endValue = endValue;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getTakePhoto() {
                return takePhoto;
            }

            public void setTakePhoto(int takePhoto) {
                this.takePhoto = takePhoto;
            }

            public List<ImgsBean> getImgs() {
                return imgs;
            }

            public void setImgs(List<ImgsBean> imgs) {
                this.imgs = imgs;
            }

            /**
             * Nested content record for one item; its simple name is shared with other ContentBean
             * classes, so code using several must qualify it through the enclosing class.
             */
            public static class ContentBean {

                private String id;
                private String content;
                private String unit;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }
            }

            /**
             * Image record holding both url and localPath as independent strings; either or both
             * may be null, since nothing here requires one to be present.
             */
            public static class ImgsBean {

                private String id;
                private String url;
                private String localPath;
                private String remark;
                /**
                 * Stored as a raw string; no date parsing or format check happens here.
                 */
                private String createdDate;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getLocalPath() {
                    return localPath;
                }

                public void setLocalPath(String localPath) {
                    this.localPath = localPath;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getCreatedDate() {
                    return createdDate;
                }

                public void setCreatedDate(String createdDate) {
                    this.createdDate = createdDate;
                }
            }
        }
    }
}
