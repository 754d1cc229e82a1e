/*
 * Models one statistics answer as a tree: an outer status and message, then data holding one
 * company entry and a list of region entries. The company and the regions share CountDataBean for
 * their per-type rows, so the same code can read either level. Every count and rate arrives as a
 * string and is only stored. Nothing here adds region figures up to the company total or checks
 * that they agree.
 */
package net.lorrilio.ewaycloudims.sys.bean;

import java.util.List;

/**
 * Work statistics: the company totals and one entry per region, each with counts per work type.
 */
public class ImsWorkCountAllBean {
    /**
     * Outcome code of the request; data stays null whenever the answer carries none.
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

    /**
     * One row per work type, with a planned count, a finished count and a finish rate, all as
     * text. A caller that wants to do arithmetic must parse them and must cope with text that is
     * not a number.
     */
    public static class CountDataBean {
        private String typeName;
        private String planCount;
        private String finishCount;
        /**
         * Taken as sent and never derived here from planCount and finishCount. For a plan of 8
         * with 6 finished, any 75 percent figure comes from the server, in whatever text form it
         * chose.
         */
        private String finishRate;
        /**
         * Colour for showing the row, stored as text in whatever format the server sends.
         */
        private String appFontColor;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getPlanCount() {
            return planCount;
        }

        public void setPlanCount(String planCount) {
            this.planCount = planCount;
        }

        public String getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(String finishCount) {
            this.finishCount = finishCount;
        }

        public String getFinishRate() {
            return finishRate;
        }

        public void setFinishRate(String finishRate) {
            this.finishRate = finishRate;
        }

        public String getAppFontColor() {
            return appFontColor;
        }

        public void setAppFontColor(String appFontColor) {
            this.appFontColor = appFontColor;
        }
    }

    public static class DataBean {
        /**
         * A single company-wide entry; unlike regionList, it is not a list.
         */
        private CompanyBean company;
        /**
         * One entry per region, in the order received; it stays null when absent.
         */
        private List<RegionListBean> regionList;

        public CompanyBean getCompany() {
            return company;
        }

        public void setCompany(CompanyBean company) {
            this.company = company;
        }

        public List<RegionListBean> getRegionList() {
            return regionList;
        }

        public void setRegionList(List<RegionListBean> regionList) {
            this.regionList = regionList;
        }

        public static class CompanyBean {
            private String companyId;
            private String companyName;
            /**
             * Kept as text like every other count here, so sorting or summing by number needs
             * parsing first.
             */
            private String companyCount;
            private String deviceCount;
            private List<CountDataBean> countData;

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getCompanyCount() {
                return companyCount;
            }

            public void setCompanyCount(String companyCount) {
                this.companyCount = companyCount;
            }

            public String getDeviceCount() {
                return deviceCount;
            }

            public void setDeviceCount(String deviceCount) {
                this.deviceCount = deviceCount;
            }

            public List<CountDataBean> getCountData() {
                return countData;
            }

            public void setCountData(List<CountDataBean> countData) {
                this.countData = countData;
            }
        }

        public static class RegionListBean {
            private String regionId;
            private String regionName;
            /**
             * Region entries carry a manager's name and icon that the company entry lacks; apart
             * from that, both levels hold the same count fields.
             */
            private String managerName;
            private String managerIcon;
            private String companyCount;
            private String deviceCount;
            private List<CountDataBean> countData;

            public String getRegionId() {
                return regionId;
            }

            public void setRegionId(String regionId) {
                this.regionId = regionId;
            }

            public String getRegionName() {
                return regionName;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            public String getManagerName() {
                return managerName;
            }

            public void setManagerName(String managerName) {
                this.managerName = managerName;
            }

            public String getManagerIcon() {
                return managerIcon;
            }

            public void setManagerIcon(String managerIcon) {
                this.managerIcon = managerIcon;
            }

            public String getCompanyCount() {
                return companyCount;
            }

            public void setCompanyCount(String companyCount) {
                this.companyCount = companyCount;
            }

            public String getDeviceCount() {
                return deviceCount;
            }

            public void setDeviceCount(String deviceCount) {
                this.deviceCount = deviceCount;
            }

            public List<CountDataBean> getCountData() {
                return countData;
            }

            public void setCountData(List<CountDataBean> countData) {
                this.countData = countData;
            }
        }
    }
}
