/*
 * Carries one upload entry as nested mutable holders: an entry with its own id and a task id holds
 * projects, each project holds its scored details and its exception records, and each detail holds
 * its images. Every value below the entry is text or a list, and nothing is derived or checked.
 * Each setter keeps the reference it is given, so a caller that edits a returned list changes this
 * bean.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

import java.util.List;

public class ImsUpCheckSingleBean {

    /**
     * id and taskId are separate fields; nothing checks that they refer to each other or to any
     * other bean.
     */
    private String id;
    private String taskId;
    /**
     * Null until set, so callers must check it before iterating over projects.
     */
    private List<ProjectBean> project;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public List<ProjectBean> getProject() {
        return project;
    }

    public void setProject(List<ProjectBean> project) {
        this.project = project;
    }

    /**
     * One project of an entry: id, remark, a score, and two lists whose null and empty states are
     * distinct.
     */
    public static class ProjectBean {

        private String id;
        private String remark;
        /**
         * The score is text, not a number; any arithmetic needs parsing, which throws on null or
         * non-numeric content.
         */
        private String score;
        private List<DetailsBean> details;
        private List<ExceptionsBean> exceptions;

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

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public List<ExceptionsBean> getExceptions() {
            return exceptions;
        }

        public void setExceptions(List<ExceptionsBean> exceptions) {
            this.exceptions = exceptions;
        }

        /**
         * A detail of a project. It shares id, inspectResult, processStatus, remark, remarkImg,
         * budget, status and imgs with the detail class of ImsTaskInspectResultBean, but it is a
         * separate type, so moving data between them means copying field by field.
         */
        public static class DetailsBean {

            private String id;
            private String inspectResult;
            private String processStatus;
            private String remark;
            private String remarkImg;
            /**
             * The budget is text; no numeric format is enforced here.
             */
            private String budget;
            /**
             * The only field not found in the inspect-result detail; it is kept as text, so its
             * values are compared as strings.
             */
            private String enabled;
            private String status;
            /**
             * Null until set. This ImgsBean is its own nested type, even though it has the same
             * three fields as the one in ImsTaskInspectResultBean.
             */
            private List<ImgsBean> imgs;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getEnabled() {
                return enabled;
            }

            public void setEnabled(String enabled) {
                this.enabled = enabled;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public List<ImgsBean> getImgs() {
                return imgs;
            }

            public void setImgs(List<ImgsBean> imgs) {
                this.imgs = imgs;
            }

            /**
             * One image: url, remark and a creation date kept as unparsed text.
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

        /**
         * One exception record of a project. All nine fields are text and none is required, so any
         * of them may be null after construction.
         */
        public static class ExceptionsBean {

            private String content;
            private String advise;
            private String location;
            /**
             * A single image value, unlike the imgs list of a detail.
             */
            private String img;
            /**
             * The creation date as text; no parsing or format check happens here.
             */
            private String createdDate;
            /**
             * Shares its name with the detail's processStatus, but it is a separate field on a
             * separate type.
             */
            private String processStatus;
            /**
             * Risk id, level and name are stored independently; nothing keeps the name or level
             * consistent with the id.
             */
            private String riskId;
            private String riskLevel;
            private String riskName;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAdvise() {
                return advise;
            }

            public void setAdvise(String advise) {
                this.advise = advise;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(String createdDate) {
                this.createdDate = createdDate;
            }

            public String getProcessStatus() {
                return processStatus;
            }

            public void setProcessStatus(String processStatus) {
                this.processStatus = processStatus;
            }

            public String getRiskId() {
                return riskId;
            }

            public void setRiskId(String riskId) {
                this.riskId = riskId;
            }

            public String getRiskLevel() {
                return riskLevel;
            }

            public void setRiskLevel(String riskLevel) {
                this.riskLevel = riskLevel;
            }

            public String getRiskName() {
                return riskName;
            }

            public void setRiskName(String riskName) {
                this.riskName = riskName;
            }
        }
    }
}
