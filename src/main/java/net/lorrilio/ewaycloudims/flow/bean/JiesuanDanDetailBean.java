/*
 * Holds the detail of one settlement record: status and msg wrap a DataBean with its code, name
 * and type, the project, company and repair company names, the applicant and date, three cycle
 * fields, planned and actual job counts, five price fields and a list of jobs, each only an id and
 * a code. Counts are ints and every price is a string, so any comparison or arithmetic between
 * them needs parsing first. Nothing here computes or checks a value; the fields keep exactly what
 * was set.
 */
package net.lorrilio.ewaycloudims.flow.bean;

import java.util.List;

public class JiesuanDanDetailBean {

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
         * The record's own code, separate from the code that each JobsBean carries.
         */
        private String code;
        private String name;
        private String type;
        private String projectName;
        private String companyName;
        private String repairCompanyName;
        private String applicantManName;
        private String applicantDate;
        private String cycType;
        /**
         * cycType, cycMonth and cycNodeName are separate strings, so nothing here keeps them
         * consistent with one another; a caller that shows one cycle label must join them itself.
         */
        private String cycMonth;
        private String cycNodeName;
        /**
         * Both job counts default to 0 when never set, so a missing count looks like zero jobs;
         * the difference actual minus planned, such as 8 - 10 = -2, can be negative.
         */
        private int planJobCount;
        private int actualJobCount;
        /**
         * planPrice, acquiredPrice, price, contractPrice and payPrice are strings that are never
         * compared or summed here, so a decimal such as 1234.50 keeps its exact text; parse them
         * with BigDecimal rather than double if amounts are added, so no rounding creeps in.
         */
        private String planPrice;
        private String acquiredPrice;
        private String price;
        private String contractPrice;
        private String payPrice;
        /**
         * Each job carries only an id and a code, and the list's size need not match
         * actualJobCount, since nothing here links the two.
         */
        private List<JobsBean> jobs;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getRepairCompanyName() {
            return repairCompanyName;
        }

        public void setRepairCompanyName(String repairCompanyName) {
            this.repairCompanyName = repairCompanyName;
        }

        public String getApplicantManName() {
            return applicantManName;
        }

        public void setApplicantManName(String applicantManName) {
            this.applicantManName = applicantManName;
        }

        public String getApplicantDate() {
            return applicantDate;
        }

        public void setApplicantDate(String applicantDate) {
            this.applicantDate = applicantDate;
        }

        public String getCycType() {
            return cycType;
        }

        public void setCycType(String cycType) {
            this.cycType = cycType;
        }

        public String getCycMonth() {
            return cycMonth;
        }

        public void setCycMonth(String cycMonth) {
            this.cycMonth = cycMonth;
        }

        public String getCycNodeName() {
            return cycNodeName;
        }

        public void setCycNodeName(String cycNodeName) {
            this.cycNodeName = cycNodeName;
        }

        public int getPlanJobCount() {
            return planJobCount;
        }

        public void setPlanJobCount(int planJobCount) {
            this.planJobCount = planJobCount;
        }

        public int getActualJobCount() {
            return actualJobCount;
        }

        public void setActualJobCount(int actualJobCount) {
            this.actualJobCount = actualJobCount;
        }

        public String getPlanPrice() {
            return planPrice;
        }

        public void setPlanPrice(String planPrice) {
            this.planPrice = planPrice;
        }

        public String getAcquiredPrice() {
            return acquiredPrice;
        }

        public void setAcquiredPrice(String acquiredPrice) {
            this.acquiredPrice = acquiredPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getContractPrice() {
            return contractPrice;
        }

        public void setContractPrice(String contractPrice) {
            this.contractPrice = contractPrice;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public List<JobsBean> getJobs() {
            return jobs;
        }

        public void setJobs(List<JobsBean> jobs) {
            this.jobs = jobs;
        }

        /**
         * One job reference inside the record, with no fields beyond its id and code.
         */
        public static class JobsBean {

            private String id;
            private String code;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
