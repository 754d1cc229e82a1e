/*
 * Holds one paged-list response: an outer status and msg, a DataBean with page size, total row
 * count and rows, and under each row a list of images. The nesting runs response to DataBean to
 * RowsBean to TaskImgsBean, and each level is reached only through its getter and set only through
 * its setter. No method checks, converts or derives anything. Every getter returns the stored
 * value as it is, so a field never set reads as null, or as 0 for the int fields.
 */
package net.lorrilio.ewaycloudims.work.exception.bean;

import java.util.List;

/**
 * The three fields are independent and can be set in any order; nothing is checked when any of
 * them is set.
 */
public class ImsCheckEXBean {

    /**
     * status is a plain int that nothing in this class interprets, so a response without it reads
     * as 0, the same as an explicit 0.
     */
    private int status;
    private String msg;
    /**
     * data may be null when never set, so callers must check it before calling getRows or the
     * chained call throws a NullPointerException.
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

    /**
     * One page of results. pageSize and totalRows are stored beside rows, and nothing here keeps
     * them consistent with the list's actual size.
     */
    public static class DataBean {

        private int pageSize;
        private int totalRows;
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

        /**
         * Returns the stored list itself, not a copy, so adding or removing rows through it
         * changes this bean. It is null until setRows is called.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One inspection row: ids and names of task, company and site, the inspected content and
         * result, several int codes, and the repair and undo fields, all kept as given.
         */
        public static class RowsBean {

            private String id;
            private String taskId;
            private String taskNo;
            /**
             * taskDate, like doDate, repairDate and createdDate below, is kept as a string with no
             * parsing or format check, so comparing dates means parsing them elsewhere.
             */
            private String taskDate;
            private String taskDetailId;
            private String companyId;
            private String companyName;
            private String siteId;
            private String siteName;
            private String projectName;
            private String inspectContent;
            private String inspectResult;
            /**
             * These four int codes (inspectStandardType, riskLevel, flowStatus, doFlag) are not
             * interpreted here. An unset code reads as 0, which cannot be told apart from a real
             * 0.
             */
            private int inspectStandardType;
            private int riskLevel;
            private int flowStatus;
            private int doFlag;
            private String doDate;
            private String employeName;
            /**
             * The repair fields and the undo fields are independent strings. A row may carry any
             * mix of them, and this class requires none.
             */
            private String repairId;
            private String repairNo;
            private String repairDate;
            private String repairResult;
            private String undoResult;
            private String undoAssessment;
            private String undoRemark;
            /**
             * Images attached to the row. The list is null when the row was built without them, so
             * iterate only after a null check.
             */
            private List<TaskImgsBean> taskImgs;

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

            public String getTaskNo() {
                return taskNo;
            }

            public void setTaskNo(String taskNo) {
                this.taskNo = taskNo;
            }

            public String getTaskDate() {
                return taskDate;
            }

            public void setTaskDate(String taskDate) {
                this.taskDate = taskDate;
            }

            public String getTaskDetailId() {
                return taskDetailId;
            }

            public void setTaskDetailId(String taskDetailId) {
                this.taskDetailId = taskDetailId;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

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

            public String getInspectContent() {
                return inspectContent;
            }

            public void setInspectContent(String inspectContent) {
                this.inspectContent = inspectContent;
            }

            public String getInspectResult() {
                return inspectResult;
            }

            public void setInspectResult(String inspectResult) {
                this.inspectResult = inspectResult;
            }

            public int getInspectStandardType() {
                return inspectStandardType;
            }

            public void setInspectStandardType(int inspectStandardType) {
                this.inspectStandardType = inspectStandardType;
            }

            public int getRiskLevel() {
                return riskLevel;
            }

            public void setRiskLevel(int riskLevel) {
                this.riskLevel = riskLevel;
            }

            public int getFlowStatus() {
                return flowStatus;
            }

            public void setFlowStatus(int flowStatus) {
                this.flowStatus = flowStatus;
            }

            public int getDoFlag() {
                return doFlag;
            }

            public void setDoFlag(int doFlag) {
                this.doFlag = doFlag;
            }

            public String getDoDate() {
                return doDate;
            }

            public void setDoDate(String doDate) {
                this.doDate = doDate;
            }

            public String getEmployeName() {
                return employeName;
            }

            public void setEmployeName(String employeName) {
                this.employeName = employeName;
            }

            public String getRepairId() {
                return repairId;
            }

            public void setRepairId(String repairId) {
                this.repairId = repairId;
            }

            public String getRepairNo() {
                return repairNo;
            }

            public void setRepairNo(String repairNo) {
                this.repairNo = repairNo;
            }

            public String getRepairDate() {
                return repairDate;
            }

            public void setRepairDate(String repairDate) {
                this.repairDate = repairDate;
            }

            public String getRepairResult() {
                return repairResult;
            }

            public void setRepairResult(String repairResult) {
                this.repairResult = repairResult;
            }

            public String getUndoResult() {
                return undoResult;
            }

            public void setUndoResult(String undoResult) {
                this.undoResult = undoResult;
            }

            public String getUndoAssessment() {
                return undoAssessment;
            }

            public void setUndoAssessment(String undoAssessment) {
                this.undoAssessment = undoAssessment;
            }

            public String getUndoRemark() {
                return undoRemark;
            }

            public void setUndoRemark(String undoRemark) {
                this.undoRemark = undoRemark;
            }

            /**
             * Like getRows, returns the stored list itself, so callers share it with the row.
             */
            public List<TaskImgsBean> getTaskImgs() {
                return taskImgs;
            }

            public void setTaskImgs(List<TaskImgsBean> taskImgs) {
                this.taskImgs = taskImgs;
            }

            /**
             * One image entry: a url exactly as stored, a remark and a creation date string. The
             * url is not prefixed or validated here.
             */
            public static class TaskImgsBean {

                private String url;
                private String remark;
                private String createdDate;

                /**
                 * Returns url unchanged; this class does not decide whether it is absolute or
                 * relative.
                 */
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

                /**
                 * Stores the string as given, including null or an empty string.
                 */
                public void setCreatedDate(String createdDate) {
                    this.createdDate = createdDate;
                }
            }
        }
    }
}
