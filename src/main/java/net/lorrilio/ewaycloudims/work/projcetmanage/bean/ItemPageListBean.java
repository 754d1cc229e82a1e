/*
 * Holds a paged-list reply whose data.rows is a list of project rows; unlike the other replies
 * here, it has no status or msg field. Each row carries ids, a name, dates, a status, work-day
 * counts, progress, an address, company and customer names, and a list of members. MemberBean is
 * also the element type of ImsProjectTaskFindByItemProcedureBean's doManList, so its fields serve
 * both replies. Getters return the stored objects and lists, so edits made through them change
 * this bean in place.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.bean;

import java.util.List;

public class ItemPageListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This is null until set, and getData() is null too when no data object was set, so check
         * both before reading rows.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One project row. Its String, int, float and boolean fields default to null, 0, 0.0 and
         * false when the reply leaves them out.
         */
        public static class RowsBean {
            private String id;
            private String name;
            /**
             * This is the row's own member list. Editing a member through it, such as setChosed,
             * changes what every holder of this row sees.
             */
            private List<MemberBean> member;
            /**
             * A boolean reads false when unset, so a row without this value behaves as false.
             */
            private boolean showUpBtn;
            private String managerName;
            /**
             * This also reads false when unset. setTop changes only this object.
             */
            private boolean top;
            private String code;
            /**
             * Both dates are kept as text with no parsing, so ordering them means parsing first.
             */
            private String endDate;
            private String startDate;
            /**
             * This row status is an int that reads 0 when unset.
             */
            private int status;
            /**
             * The stop-day count is text, while the two work-day counts below are ints, so mixing
             * them in arithmetic means parsing this one first.
             */
            private String stopDayCount;
            /**
             * With totalWorkDay 20 and finishWorkDay 5, the int division 5 / 20 gives 0; casting
             * to float first gives 0.25. A total of 0 must be caught before dividing.
             */
            private int totalWorkDay;
            private String address;
            private String companyName;
            private String customerName;
            private int finishWorkDay;
            /**
             * Progress is stored on its own and is not computed from the work-day counts, so the
             * two can differ.
             */
            private float progress;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<MemberBean> getMember() {
                return member;
            }

            public void setMember(List<MemberBean> member) {
                this.member = member;
            }

            public boolean isShowUpBtn() {
                return showUpBtn;
            }

            public void setShowUpBtn(boolean showUpBtn) {
                this.showUpBtn = showUpBtn;
            }

            public String getManagerName() {
                return managerName;
            }

            public void setManagerName(String managerName) {
                this.managerName = managerName;
            }

            public boolean isTop() {
                return top;
            }

            public void setTop(boolean top) {
                this.top = top;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getStopDayCount() {
                return stopDayCount;
            }

            public void setStopDayCount(String stopDayCount) {
                this.stopDayCount = stopDayCount;
            }

            public int getTotalWorkDay() {
                return totalWorkDay;
            }

            public void setTotalWorkDay(int totalWorkDay) {
                this.totalWorkDay = totalWorkDay;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public int getFinishWorkDay() {
                return finishWorkDay;
            }

            public void setFinishWorkDay(int finishWorkDay) {
                this.finishWorkDay = finishWorkDay;
            }

            public float getProgress() {
                return progress;
            }

            public void setProgress(float progress) {
                this.progress = progress;
            }

            /**
             * One project member. Because it is static, instances can exist without a row, which
             * lets ImsProjectTaskFindByItemProcedureBean reuse it.
             */
            public static class MemberBean {
                /**
                 * employeId, id and projectId are three separate Strings, and none of them is
                 * filled from another.
                 */
                private String employeId;
                /**
                 * This reads false when unset. Because lists are shared by reference, a selection
                 * made through setChosed is seen by anyone holding the same list.
                 */
                private boolean chosed;
                private String employeName;
                /**
                 * An int reads 0 when unset, and this class sets no other meaning for its values.
                 */
                private int managerFlag;
                private String id;
                private String projectId;

                public String getEmployeId() {
                    return employeId;
                }

                public void setEmployeId(String employeId) {
                    this.employeId = employeId;
                }

                public boolean isChosed() {
                    return chosed;
                }

                public void setChosed(boolean chosed) {
                    this.chosed = chosed;
                }

                public String getEmployeName() {
                    return employeName;
                }

                public void setEmployeName(String employeName) {
                    this.employeName = employeName;
                }

                public int getManagerFlag() {
                    return managerFlag;
                }

                public void setManagerFlag(int managerFlag) {
                    this.managerFlag = managerFlag;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getProjectId() {
                    return projectId;
                }

                public void setProjectId(String projectId) {
                    this.projectId = projectId;
                }
            }
        }
    }
}
