/*
 * Holds a paged list of task rows in nested mutable holders: an envelope with a numeric status and
 * message wraps one page, the page wraps rows, and each row embeds one site, one inspector and one
 * company object. Setters store whatever value or reference they receive and getters hand it back,
 * so there is no copying, defaulting or validation anywhere in the chain.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

import java.util.List;

public class ImsTaskItemBean {

    /**
     * An unset status reads as 0, the same as a status of 0 actually received.
     */
    private int status;
    private String msg;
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

        private int pageSize;
        /**
         * Kept as received; nothing links totalRows or pageSize to rows.size().
         */
        private int totalRows;
        /**
         * Null until set, so loops over it need a null check.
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

        public static class RowsBean {

            /**
             * The row's own id and taskId are separate fields; nothing here ties either one to
             * other beans.
             */
            private String id;
            private String taskId;
            /**
             * Int flags and counts default to 0 when never set, so a missing value looks like a
             * real 0.
             */
            private int status;
            private int isSign;
            private int inspectFinished;
            /**
             * Finished and total are raw counts, and no progress value is derived from them. A
             * caller showing 3 of 5 as 60 percent must guard against an inspectTotal of 0 before
             * dividing.
             */
            private int inspectTotal;
            /**
             * Each nested object is null until set; calling site.getName() on a row without a site
             * throws NullPointerException.
             */
            private SiteBean site;
            private InspectorBean inspector;
            private CompanyBean company;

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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getIsSign() {
                return isSign;
            }

            public void setIsSign(int isSign) {
                this.isSign = isSign;
            }

            public int getInspectFinished() {
                return inspectFinished;
            }

            public void setInspectFinished(int inspectFinished) {
                this.inspectFinished = inspectFinished;
            }

            public int getInspectTotal() {
                return inspectTotal;
            }

            public void setInspectTotal(int inspectTotal) {
                this.inspectTotal = inspectTotal;
            }

            public SiteBean getSite() {
                return site;
            }

            public void setSite(SiteBean site) {
                this.site = site;
            }

            public InspectorBean getInspector() {
                return inspector;
            }

            public void setInspector(InspectorBean inspector) {
                this.inspector = inspector;
            }

            public CompanyBean getCompany() {
                return company;
            }

            public void setCompany(CompanyBean company) {
                this.company = company;
            }

            /**
             * The site embedded in a row: ids, name, location text, a code and an image url, all
             * stored as text.
             */
            public static class SiteBean {

                /**
                 * The site id and sysCode are separate text fields; neither is derived from the
                 * other.
                 */
                private String id;
                private String name;
                private String location;
                private String sysCode;
                private String imgUrl;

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

                public String getLocation() {
                    return location;
                }

                public void setLocation(String location) {
                    this.location = location;
                }

                public String getSysCode() {
                    return sysCode;
                }

                public void setSysCode(String sysCode) {
                    this.sysCode = sysCode;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }
            }

            /**
             * The inspector of a row, with both a record id and a user id; the two are kept
             * separately and never compared.
             */
            public static class InspectorBean {

                private String id;
                private String userId;
                private String userName;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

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

            /**
             * Coordinates are kept as text, so any numeric use needs parsing. Double.parseDouble
             * throws on a null or non-numeric value.
             */
            public static class CompanyBean {

                private String pointx;
                private String pointy;

                public String getPointx() {
                    return pointx;
                }

                public void setPointx(String pointx) {
                    this.pointx = pointx;
                }

                public String getPointy() {
                    return pointy;
                }

                public void setPointy(String pointy) {
                    this.pointy = pointy;
                }
            }
        }
    }
}
