/*
 * Holds one page of order summaries: data wraps a list of RowsBean, each a flat record of one
 * order with only an AccepterBean nested inside. The types only store and hand back values, so
 * anything absent is null, or 0 for flowStatus. Reading getData().getRows() therefore needs a null
 * check at each step.
 */
package net.lorrilio.ewaycloudims.work.order.bean;

import java.util.List;

/**
 * Unlike ImsOrderDetailBean, this wrapper has no status or msg field, only data.
 */
public class ImsOrderListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when never set, which is separate from an empty list. The getter returns the held
         * list itself, so changes through it alter this DataBean.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Summary row for one order; several values that are objects or numbers in
         * ImsOrderDetailBean are plain strings here, such as applier and isUrgent.
         */
        public static class RowsBean {
            private String id;
            private String deviceId;
            private String sourceDesc;
            private String sourceId;
            private AccepterBean accepter;
            /**
             * Text, not a boolean, so urgency is tested by comparing strings; null means never
             * set.
             */
            private String isUrgent;
            /**
             * A String here, while the detail's applier is an object with name, phone and depts.
             * applierName is held as a separate field, and nothing keeps the two in agreement.
             */
            private String applier;
            private String belongCompanyName;
            /**
             * int defaulting to 0 when absent, with no range check.
             */
            private int flowStatus;
            private String orderNo;
            private String applierName;
            /**
             * Kept as given, unparsed.
             */
            private String applyDate;
            private String contentDesc;
            private String hashEvaluate;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getSourceDesc() {
                return sourceDesc;
            }

            public void setSourceDesc(String sourceDesc) {
                this.sourceDesc = sourceDesc;
            }

            public String getSourceId() {
                return sourceId;
            }

            public void setSourceId(String sourceId) {
                this.sourceId = sourceId;
            }

            public AccepterBean getAccepter() {
                return accepter;
            }

            public void setAccepter(AccepterBean accepter) {
                this.accepter = accepter;
            }

            public String getIsUrgent() {
                return isUrgent;
            }

            public void setIsUrgent(String isUrgent) {
                this.isUrgent = isUrgent;
            }

            public String getApplier() {
                return applier;
            }

            public void setApplier(String applier) {
                this.applier = applier;
            }

            public String getBelongCompanyName() {
                return belongCompanyName;
            }

            public void setBelongCompanyName(String belongCompanyName) {
                this.belongCompanyName = belongCompanyName;
            }

            public int getFlowStatus() {
                return flowStatus;
            }

            public void setFlowStatus(int flowStatus) {
                this.flowStatus = flowStatus;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getApplierName() {
                return applierName;
            }

            public void setApplierName(String applierName) {
                this.applierName = applierName;
            }

            public String getApplyDate() {
                return applyDate;
            }

            public void setApplyDate(String applyDate) {
                this.applyDate = applyDate;
            }

            public String getContentDesc() {
                return contentDesc;
            }

            public void setContentDesc(String contentDesc) {
                this.contentDesc = contentDesc;
            }

            public String getHashEvaluate() {
                return hashEvaluate;
            }

            public void setHashEvaluate(String hashEvaluate) {
                this.hashEvaluate = hashEvaluate;
            }
            /**
             * Same two fields as ImsOrderDetailBean.DataBean.AccepterBean but a separate nested
             * type, so values move between them only by copying userId and name.
             */
            public static class AccepterBean {
                private String userId;
                private String name;

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
