/*
 * Models a page of task rows with the same shape as ImsCheckFinishedBean: a status and message
 * around a DataBean holding pageSize, totalRows and rows. Each row reuses ImsCheckAllTaskBean's
 * AcceptersBean for accepters and declares its own InspectorsBean. Values pass through the
 * accessors unchanged and are not copied.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

import java.util.List;

public class ImsCheckOverDueBean {

    private int status;
    private String msg;
    /**
     * Null until setData runs, so calling getData().getRows() on an unset bean throws
     * NullPointerException.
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
         * Stored apart from rows. totalRows 30 with pageSize 15 and 15 entries in rows is a valid
         * state here, because nothing ties the three together.
         */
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

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Has the same fields as ImsCheckFinishedBean's RowsBean but is a separate class, so lists
         * of one cannot be assigned to fields of the other.
         */
        public static class RowsBean {

            private String id;
            private String taskNo;
            private String name;
            private String belongCompanyName;
            /**
             * Dates are unparsed strings, so the caller must parse them before any date
             * comparison.
             */
            private String startDate;
            private String endDate;
            /**
             * Reads 0 when never set, and this class does not define the codes it can hold.
             */
            private int flowStatus;
            /**
             * May be null, since no default is assigned.
             */
            private String signType;
            /**
             * The element type comes from ImsCheckAllTaskBean, so accepter lists move between
             * these rows and the other task beans without conversion.
             */
            private List<ImsCheckAllTaskBean.DataBean.RowsBean.AcceptersBean> accepters;
            /**
             * Typed by this class's own InspectorsBean, which differs from the like-named classes
             * in ImsCheckAllTaskBean and ImsCheckFinishedBean.
             */
            private List<InspectorsBean> inspectors;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTaskNo() {
                return taskNo;
            }

            public void setTaskNo(String taskNo) {
                this.taskNo = taskNo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBelongCompanyName() {
                return belongCompanyName;
            }

            public void setBelongCompanyName(String belongCompanyName) {
                this.belongCompanyName = belongCompanyName;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public int getFlowStatus() {
                return flowStatus;
            }

            public void setFlowStatus(int flowStatus) {
                this.flowStatus = flowStatus;
            }

            public String getSignType() {
                return signType;
            }

            public void setSignType(String signType) {
                this.signType = signType;
            }

            public List<ImsCheckAllTaskBean.DataBean.RowsBean.AcceptersBean> getAccepters() {
                return accepters;
            }

            public void setAccepters(List<ImsCheckAllTaskBean.DataBean.RowsBean.AcceptersBean> accepters) {
                this.accepters = accepters;
            }

            public List<InspectorsBean> getInspectors() {
                return inspectors;
            }

            public void setInspectors(List<InspectorsBean> inspectors) {
                this.inspectors = inspectors;
            }

            /**
             * Holds a userId and userName pair. Either may be null, and nothing checks that ids
             * are unique within a row's list.
             */
            public static class InspectorsBean {

                private String userId;
                private String userName;

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }
            }
        }
    }
}
