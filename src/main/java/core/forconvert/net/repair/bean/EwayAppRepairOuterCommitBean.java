/*
 * Holds one commit as a three-level tree: top-level String fields, a list of ProjectsBean entries
 * that each carry their own lists of PartsBean and PhotosBean, and a separate list of
 * RepairersBean. Every leaf value in the tree is a String, and every list is held by reference
 * exactly as passed to its setter. Building one means creating the inner lists, attaching them to
 * each ProjectsBean, and then attaching the project and repairer lists to the outer object; a list
 * left unset reads as null.
 */
package core.forconvert.net.repair.bean;

import java.util.List;

public class EwayAppRepairOuterCommitBean {

    private String jobid;
    /**
     * begindate and enddate are free-form Strings; no format is enforced and nothing checks their
     * order.
     */
    private String begindate;
    private String enddate;
    /**
     * ishook is a String, not a boolean, so any test on it is a string comparison made by the
     * caller.
     */
    private String ishook;
    private String topic;
    private String remarks;
    private String descstr;
    /**
     * confirmtype also appears as a String in EwayCheckUpAllDataBean and
     * EwayCheckOrderListBean.DataBean; each class holds its own field with no shared constant or
     * check.
     */
    private String confirmtype;
    /**
     * projects and repairers are independent lists; nothing here ties a repairer to a project or
     * requires either list to be non-empty.
     */
    private List<ProjectsBean> projects;
    private List<RepairersBean> repairers;

    public String getJobid() {
        return jobid;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public String getBegindate() {
        return begindate;
    }

    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getIshook() {
        return ishook;
    }

    public void setIshook(String ishook) {
        this.ishook = ishook;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDescstr() {
        return descstr;
    }

    public void setDescstr(String descstr) {
        this.descstr = descstr;
    }

    public String getConfirmtype() {
        return confirmtype;
    }

    public void setConfirmtype(String confirmtype) {
        this.confirmtype = confirmtype;
    }

    public List<ProjectsBean> getProjects() {
        return projects;
    }

    public void setProjects(List<ProjectsBean> projects) {
        this.projects = projects;
    }

    public List<RepairersBean> getRepairers() {
        return repairers;
    }

    public void setRepairers(List<RepairersBean> repairers) {
        this.repairers = repairers;
    }

    /**
     * Static nested class, so entries can be built with new
     * EwayAppRepairOuterCommitBean.ProjectsBean() without an outer instance; the same holds for
     * its nested PartsBean and PhotosBean and for RepairersBean.
     */
    public static class ProjectsBean {

        /**
         * These device fields share their names with those in EwayAddNewOrderInfoBean but are
         * separate fields, so copying a device between the two classes means setting each one.
         */
        private String deviceid;
        private String devicename;
        private String devicemodel;
        private String devicecode;
        private String repairtype;
        private String faultdesc;
        private String faultcause;
        private String faultpart;
        private String doresult;
        /**
         * rcastflag and pcastflag are Strings; PartsBean has its own pcastflag, and the two are
         * not linked, so setting one on a project changes no part.
         */
        private String rcastflag;
        private String pcastflag;
        /**
         * parts and photos belong to each project entry, so two projects share a list only if the
         * caller passes the same list object to both.
         */
        private List<PartsBean> parts;
        private List<PhotosBean> photos;

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getDevicename() {
            return devicename;
        }

        public void setDevicename(String devicename) {
            this.devicename = devicename;
        }

        public String getDevicemodel() {
            return devicemodel;
        }

        public void setDevicemodel(String devicemodel) {
            this.devicemodel = devicemodel;
        }

        public String getDevicecode() {
            return devicecode;
        }

        public void setDevicecode(String devicecode) {
            this.devicecode = devicecode;
        }

        public String getRepairtype() {
            return repairtype;
        }

        public void setRepairtype(String repairtype) {
            this.repairtype = repairtype;
        }

        public String getFaultdesc() {
            return faultdesc;
        }

        public void setFaultdesc(String faultdesc) {
            this.faultdesc = faultdesc;
        }

        public String getFaultcause() {
            return faultcause;
        }

        public void setFaultcause(String faultcause) {
            this.faultcause = faultcause;
        }

        public String getFaultpart() {
            return faultpart;
        }

        public void setFaultpart(String faultpart) {
            this.faultpart = faultpart;
        }

        public String getDoresult() {
            return doresult;
        }

        public void setDoresult(String doresult) {
            this.doresult = doresult;
        }

        public String getRcastflag() {
            return rcastflag;
        }

        public void setRcastflag(String rcastflag) {
            this.rcastflag = rcastflag;
        }

        public String getPcastflag() {
            return pcastflag;
        }

        public void setPcastflag(String pcastflag) {
            this.pcastflag = pcastflag;
        }

        public List<PartsBean> getParts() {
            return parts;
        }

        public void setParts(List<PartsBean> parts) {
            this.parts = parts;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        public void setPhotos(List<PhotosBean> photos) {
            this.photos = photos;
        }

        /**
         * Each part holds thirteen String fields with no derived values; companyId is the only
         * camel-case name, and its accessors follow it as getCompanyId and setCompanyId.
         */
        public static class PartsBean {

            private String typeid;
            private String partsname;
            private String model;
            private String brand;
            private String unittype;
            private String usefor;
            private String pictureurl;
            private String pcastflag;
            private String companyId;
            /**
             * typeid and parttypeid are two separate fields set independently; nothing here
             * relates them.
             */
            private String parttypeid;
            /**
             * price and needcount are text, so a caller wanting a line total must parse both
             * first: for example "12.5" and "2" give 25.0 after Double.parseDouble and
             * multiplication, while null or "" makes the parse throw.
             */
            private String price;
            private String fixedflag;
            private String needcount;

            public String getTypeid() {
                return typeid;
            }

            public void setTypeid(String typeid) {
                this.typeid = typeid;
            }

            public String getPartsname() {
                return partsname;
            }

            public void setPartsname(String partsname) {
                this.partsname = partsname;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getUnittype() {
                return unittype;
            }

            public void setUnittype(String unittype) {
                this.unittype = unittype;
            }

            public String getUsefor() {
                return usefor;
            }

            public void setUsefor(String usefor) {
                this.usefor = usefor;
            }

            public String getPictureurl() {
                return pictureurl;
            }

            public void setPictureurl(String pictureurl) {
                this.pictureurl = pictureurl;
            }

            public String getPcastflag() {
                return pcastflag;
            }

            public void setPcastflag(String pcastflag) {
                this.pcastflag = pcastflag;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getParttypeid() {
                return parttypeid;
            }

            public void setParttypeid(String parttypeid) {
                this.parttypeid = parttypeid;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getFixedflag() {
                return fixedflag;
            }

            public void setFixedflag(String fixedflag) {
                this.fixedflag = fixedflag;
            }

            public String getNeedcount() {
                return needcount;
            }

            public void setNeedcount(String needcount) {
                this.needcount = needcount;
            }
        }

        /**
         * Holds four Strings per photo; descstr here is separate from the outer object's descstr,
         * and photodate is text with no format enforced.
         */
        public static class PhotosBean {

            private String descstr;
            private String photodate;
            private String photoflag;
            private String photourl;

            public String getDescstr() {
                return descstr;
            }

            public void setDescstr(String descstr) {
                this.descstr = descstr;
            }

            public String getPhotodate() {
                return photodate;
            }

            public void setPhotodate(String photodate) {
                this.photodate = photodate;
            }

            public String getPhotoflag() {
                return photoflag;
            }

            public void setPhotoflag(String photoflag) {
                this.photoflag = photoflag;
            }

            public String getPhotourl() {
                return photourl;
            }

            public void setPhotourl(String photourl) {
                this.photourl = photourl;
            }
        }
    }

    /**
     * One repairer entry of three Strings; issystem is a String rather than a boolean, so any test
     * on it is a string comparison made by the caller.
     */
    public static class RepairersBean {

        private String employeeid;
        private String signurl;
        private String issystem;

        public String getEmployeeid() {
            return employeeid;
        }

        public void setEmployeeid(String employeeid) {
            this.employeeid = employeeid;
        }

        public String getSignurl() {
            return signurl;
        }

        public void setSignurl(String signurl) {
            this.signurl = signurl;
        }

        public String getIssystem() {
            return issystem;
        }

        public void setIssystem(String issystem) {
            this.issystem = issystem;
        }
    }
}
