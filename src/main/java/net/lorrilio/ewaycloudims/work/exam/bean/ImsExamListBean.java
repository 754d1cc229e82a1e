/*
 * Holds a list of exams two levels down: the outer data wraps a rows list, and each RowsBean
 * carries an id, a status, three date strings, a title and a list of test objects that hold only a
 * name. Unlike the other exam beans, it has no status or msg at the top level, and every getter
 * returns exactly what was set.
 */
package net.lorrilio.ewaycloudims.work.exam.bean;

import java.util.List;

public class ImsExamListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Reached through getData().getRows(); either level may be null, so callers must check
         * both before iterating.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            private String id;
            /**
             * paperStatus is an opaque string; no values are listed or checked here.
             */
            private String paperStatus;
            /**
             * beginDate, endDate and publishDate are kept as text, so ordering or comparing them
             * depends on their format.
             */
            private String beginDate;
            private String endDate;
            private String publishDate;
            /**
             * Each entry holds just a name; showing them as one line means joining the names, and
             * a null list means none were set.
             */
            private List<TestObjBean> testObj;
            private String title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPaperStatus() {
                return paperStatus;
            }

            public void setPaperStatus(String paperStatus) {
                this.paperStatus = paperStatus;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public void setBeginDate(String beginDate) {
                this.beginDate = beginDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public void setPublishDate(String publishDate) {
                this.publishDate = publishDate;
            }

            public List<TestObjBean> getTestObj() {
                return testObj;
            }

            public void setTestObj(List<TestObjBean> testObj) {
                this.testObj = testObj;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public static class TestObjBean {
                private String name;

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
