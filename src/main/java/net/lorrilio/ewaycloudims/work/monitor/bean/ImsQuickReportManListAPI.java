/*
 * Holds a list of people records with an outer message and int status. Each record flattens a
 * person's own fields together with those of their company and area into one level of strings,
 * with no nested company object. Everything is stored as set, with no checks, and the list may be
 * null.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

import java.util.List;

public class ImsQuickReportManListAPI {
    private List<DataBean> data;
    private String msg;
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Each record has its own id beside companyId, areaId and specialtyId. These are distinct
     * keys, and nothing here ties one to another.
     */
    public static class DataBean {
        /**
         * The display fields (name, phone, company name and address) are free text kept as given
         * and are null until set.
         */
        private String employeeName;
        private String phone;
        private String companyName;
        /**
         * The image reference is kept as a string; resolving or loading it is left to callers.
         */
        private String headImg;
        private String areaId;
        private String companyAddress;
        private String companyId;
        private String id;
        private String specialtyId;

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSpecialtyId() {
            return specialtyId;
        }

        public void setSpecialtyId(String specialtyId) {
            this.specialtyId = specialtyId;
        }
    }
}
