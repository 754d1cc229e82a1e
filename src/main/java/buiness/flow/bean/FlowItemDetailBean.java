/*
 * Mirrors the detail answer as nested plain beans: the envelope holds one OpjsonBean, which holds
 * the request's text fields and two lists of nested types. Every value is set only through
 * setters, with no checks or defaults, so any field never set stays null. The nested
 * RecordStepListBean is also the element type of FlowhistoryBean's list, so a change to it changes
 * both answers.
 */
package buiness.flow.bean;

import java.util.List;

/**
 * Answer of the approval-flow detail: the request, its copiers and its approval steps.
 */
public class FlowItemDetailBean {
    /**
     * The flag a caller tests before trusting opjson, as FlowDetailHistoryFragment does with the
     * history answer's own optag.
     */
    private boolean optag;
    /**
     * In the history screen the matching field is the error text shown when optag is false.
     */
    private String opmsg;
    /**
     * Null until set; read it only after optag says the call succeeded.
     */
    private OpjsonBean opjson;

    public boolean isOptag() {
        return optag;
    }

    public void setOptag(boolean optag) {
        this.optag = optag;
    }

    public String getOpmsg() {
        return opmsg;
    }

    public void setOpmsg(String opmsg) {
        this.opmsg = opmsg;
    }

    public OpjsonBean getOpjson() {
        return opjson;
    }

    public void setOpjson(OpjsonBean opjson) {
        this.opjson = opjson;
    }

    /**
     * One request with its submitter, copiers and approval steps.
     */
    public static class OpjsonBean {
        private String jobId;
        private String jobType;
        private String name;
        private String desc;
        private String netPoint;
        private String submitterName;
        private String submitterDept;
        private String submitterUrl;
        /**
         * Kept as a string; nothing here turns it into a boolean.
         */
        private String selectFlag;
        private String doOperate;
        /**
         * Null until set; a caller must treat null and an empty list as separate cases.
         */
        private List<CopierBean> copier;
        /**
         * Steps are kept in the order received; nothing here sorts them.
         */
        private List<RecordStepListBean> recordStepList;

        public String getJobId() {
            return jobId;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public String getJobType() {
            return jobType;
        }

        public void setJobType(String jobType) {
            this.jobType = jobType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getNetPoint() {
            return netPoint;
        }

        public void setNetPoint(String netPoint) {
            this.netPoint = netPoint;
        }

        public String getSubmitterName() {
            return submitterName;
        }

        public void setSubmitterName(String submitterName) {
            this.submitterName = submitterName;
        }

        public String getSubmitterDept() {
            return submitterDept;
        }

        public void setSubmitterDept(String submitterDept) {
            this.submitterDept = submitterDept;
        }

        public String getSubmitterUrl() {
            return submitterUrl;
        }

        public void setSubmitterUrl(String submitterUrl) {
            this.submitterUrl = submitterUrl;
        }

        public String getSelectFlag() {
            return selectFlag;
        }

        public void setSelectFlag(String selectFlag) {
            this.selectFlag = selectFlag;
        }

        public String getDoOperate() {
            return doOperate;
        }

        public void setDoOperate(String doOperate) {
            this.doOperate = doOperate;
        }

        public List<CopierBean> getCopier() {
            return copier;
        }

        public void setCopier(List<CopierBean> copier) {
            this.copier = copier;
        }

        public List<RecordStepListBean> getRecordStepList() {
            return recordStepList;
        }

        public void setRecordStepList(List<RecordStepListBean> recordStepList) {
            this.recordStepList = recordStepList;
        }

        /**
         * A copier carries id, text and picUrl. The adapter's people bean uses a name field and is
         * a different type, so copiers must be converted to DeptCommListBean.OpjsonBean before
         * NestedGridViewProceAdapter can show them.
         */
        public static class CopierBean {
            private String id;
            private String text;
            private String picUrl;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }
        }

        /**
         * One approval step; FlowDetailHistoryFragment fills its list with this type and hands it
         * to FlowListStepAdapter.
         */
        public static class RecordStepListBean {
            private String approver;
            private String approverName;
            private String approverUrl;
            /**
             * The date is kept as received text and never parsed here.
             */
            private String approverDate;
            /**
             * Opinion and desc are separate strings, both stored as received.
             */
            private String opinion;
            private String desc;

            public String getApprover() {
                return approver;
            }

            public void setApprover(String approver) {
                this.approver = approver;
            }

            public String getApproverName() {
                return approverName;
            }

            public void setApproverName(String approverName) {
                this.approverName = approverName;
            }

            public String getApproverUrl() {
                return approverUrl;
            }

            public void setApproverUrl(String approverUrl) {
                this.approverUrl = approverUrl;
            }

            public String getApproverDate() {
                return approverDate;
            }

            public void setApproverDate(String approverDate) {
                this.approverDate = approverDate;
            }

            public String getOpinion() {
                return opinion;
            }

            public void setOpinion(String opinion) {
                this.opinion = opinion;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
