/*
 * Models one page of articles: an outer status and message, then data with the overall row count,
 * the page size and the rows of this page.
 */
package net.lorrilio.ewaycloudims.sys.model;

import java.util.List;

/**
 * A page of knowledge articles.
 */
public class KnowLegeInfoListBean {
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
        /**
         * Count of rows over all pages, not the length of this page's list. With 45 rows and a
         * page size of 10 there are 5 pages, and the last one holds 5.
         */
        private int totalRows;
        /**
         * Any page count derived from this must guard against 0, which is also the default when
         * the field is absent.
         */
        private int pageSize;
        private List<RowsBean> rows;

        public int getTotalRows() {
            return totalRows;
        }

        public void setTotalRows(int totalRows) {
            this.totalRows = totalRows;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            private String id;
            private String title;
            private String descs;
            /**
             * Image path kept as sent; whether it is relative or a full address is not decided
             * here.
             */
            private String imgPath;
            /**
             * Publish date as text; its format is not fixed here.
             */
            private String publishDate;
            /**
             * Read count as an int, which is 0 when absent.
             */
            private int readTimes;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public String getImgPath() {
                return imgPath;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public void setPublishDate(String publishDate) {
                this.publishDate = publishDate;
            }

            public int getReadTimes() {
                return readTimes;
            }

            public void setReadTimes(int readTimes) {
                this.readTimes = readTimes;
            }
        }
    }
}
