/*
 * Wraps one inspection order: a status code, a message and a single data object that carries the
 * order's id, number, company and customer names plus its list of steps. Every value below the top
 * level is a String, including the step order and end date, so sorting or date handling is left to
 * the caller. Getters return the stored references directly and setters replace them, with no
 * checks.
 */
package core.forconvert.net.repair.bean;

import java.util.List;

/**
 * The flow of an inspection order: the order and its steps.
 */
public class EwayCheckOuterFlowBean {
    private int status;
    private String msg;
    /**
     * A single object, not a list: null until set, so callers must check it before reading the
     * order fields or its steps.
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
        private String checkid;
        private String checkno;
        private String companyname;
        private String customername;
        /**
         * Null until set; the list is kept in the order it was given, and nothing here sorts it by
         * steporder.
         */
        private List<StepBean> step;

        public String getCheckid() {
            return checkid;
        }

        public void setCheckid(String checkid) {
            this.checkid = checkid;
        }

        public String getCheckno() {
            return checkno;
        }

        public void setCheckno(String checkno) {
            this.checkno = checkno;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getCustomername() {
            return customername;
        }

        public void setCustomername(String customername) {
            this.customername = customername;
        }

        public List<StepBean> getStep() {
            return step;
        }

        public void setStep(List<StepBean> step) {
            this.step = step;
        }

        public static class StepBean {
            private String stepname;
            /**
             * Held as a String, so comparing two values sorts them as text: "10" comes before "9".
             * Parse it to a number before ordering steps.
             */
            private String steporder;
            private String flagname;
            private String domanname;
            private String domantel;
            /**
             * Kept as raw text with no format check; any date parsing happens outside this class.
             */
            private String enddate;

            public String getStepname() {
                return stepname;
            }

            public void setStepname(String stepname) {
                this.stepname = stepname;
            }

            public String getSteporder() {
                return steporder;
            }

            public void setSteporder(String steporder) {
                this.steporder = steporder;
            }

            public String getFlagname() {
                return flagname;
            }

            public void setFlagname(String flagname) {
                this.flagname = flagname;
            }

            public String getDomanname() {
                return domanname;
            }

            public void setDomanname(String domanname) {
                this.domanname = domanname;
            }

            public String getDomantel() {
                return domantel;
            }

            public void setDomantel(String domantel) {
                this.domantel = domantel;
            }

            public String getEnddate() {
                return enddate;
            }

            public void setEnddate(String enddate) {
                this.enddate = enddate;
            }
        }
    }
}
