/*
 * Holds a paged list of inspection results in nested mutable holders: an envelope with a numeric
 * status and message wraps one page, the page wraps rows of sites, each row wraps its checked
 * details, and each detail wraps its images. No class here computes or validates anything. Each
 * setter stores the value or list reference it is given and each getter returns it unchanged, so a
 * caller that edits a returned list edits the bean itself.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

import java.util.List;

public class ImsTaskInspectResultBean {

    /**
     * Plain int, so a status that was never set reads as 0 and cannot be told apart from a real 0.
     */
    private int status;
    private String msg;
    /**
     * Null until set; callers must check it before reading the page.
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
         * Both counts are stored as received; nothing ties totalRows or pageSize to the size of
         * rows.
         */
        private int pageSize;
        private int totalRows;
        /**
         * Null, not empty, when never set, so iteration needs a null check.
         */
        private List<RowsBean> rows;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalRows() {
            return totalRows;
        }

        public void setTotalRows(int totalRows) {
            this.totalRows = totalRows;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One site: its ids and names as text, plus the list of detail entries recorded for it.
         */
        public static class RowsBean {

            private String siteId;
            private String siteName;
            private String projectName;
            /**
             * Follows the same null-until-set rule as rows; an empty list and an unset list are
             * different states here.
             */
            private List<DetailsBean> details;

            public String getSiteId() {
                return siteId;
            }

            public void setSiteId(String siteId) {
                this.siteId = siteId;
            }

            public String getSiteName() {
                return siteName;
            }

            public void setSiteName(String siteName) {
                this.siteName = siteName;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public List<DetailsBean> getDetails() {
                return details;
            }

            public void setDetails(List<DetailsBean> details) {
                this.details = details;
            }

            /**
             * One checked entry of a site. Every field except takePhoto is text, so any numeric or
             * status value in them must be parsed or compared by the caller.
             */
            public static class DetailsBean {

                private String id;
                private String content;
                private String inspectResult;
                private String processStatus;
                private String remark;
                private String remarkImg;
                private String budget;
                private String standardType;
                /**
                 * Text, unlike the int status of the envelope, so the two cannot be compared
                 * directly.
                 */
                private String status;
                /**
                 * The only int field at this level; if unset it reads as 0.
                 */
                private int takePhoto;
                /**
                 * Null when never set, so a detail whose list was never set looks different to a
                 * caller than one with an empty list.
                 */
                private List<ImgsBean> imgs;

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

                public String getRemarkImg() {
                    return remarkImg;
                }

                public void setRemarkImg(String remarkImg) {
                    this.remarkImg = remarkImg;
                }

                public String getBudget() {
                    return budget;
                }

                public void setBudget(String budget) {
                    this.budget = budget;
                }

                public String getStandardType() {
                    return standardType;
                }

                public void setStandardType(String standardType) {
                    this.standardType = standardType;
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
                 * One image entry: its url, its own remark separate from the detail's remark, and
                 * a creation date kept as unparsed text.
                 */
                public static class ImgsBean {

                    private String url;
                    private String remark;
                    private String createdDate;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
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
}
