/*
 * Holds a list of history rows under data, and unlike the other wrappers here it has no status or
 * message field. Each row holds six strings: a time, a type, a job code, a job id, a trouble
 * description and a trouble type name.
 */
package net.lorrilio.ewaycloudims.work.device.bean;

import java.util.List;

public class ImsDeviceNeibuHistoryBean {
    /**
     * Without a status field, a caller cannot read success from this object; a missing data part
     * shows only as null from getData.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            /**
             * dotime is a string, so rows can be ordered only by the text it holds; nothing here
             * parses it.
             */
            private String dotime;
            private String dotype;
            private String jobcode;
            private String jobid;
            private String troubledesc;
            private String troubletypename;

            public String getDotime() {
                return dotime;
            }

            public void setDotime(String dotime) {
                this.dotime = dotime;
            }

            public String getDotype() {
                return dotype;
            }

            public void setDotype(String dotype) {
                this.dotype = dotype;
            }

            public String getJobcode() {
                return jobcode;
            }

            public void setJobcode(String jobcode) {
                this.jobcode = jobcode;
            }

            public String getJobid() {
                return jobid;
            }

            public void setJobid(String jobid) {
                this.jobid = jobid;
            }

            public String getTroubledesc() {
                return troubledesc;
            }

            public void setTroubledesc(String troubledesc) {
                this.troubledesc = troubledesc;
            }

            public String getTroubletypename() {
                return troubletypename;
            }

            public void setTroubletypename(String troubletypename) {
                this.troubletypename = troubletypename;
            }
        }
    }
}
