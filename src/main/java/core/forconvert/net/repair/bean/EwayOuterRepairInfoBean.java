/*
 * Mirrors a response describing one outside repair job as a tree of mutable beans. The top level
 * holds an int status and a message. Below it, a DataBean holds the job's text fields, one
 * ScoreBean, one RepairPhotoBean of before and after photo lists, and lists of ProjectsBean and
 * RepairersBean; each project in turn holds lists of PartsBean and PhotosBean. No type computes,
 * checks or converts anything, and every value apart from status and the nested objects and lists
 * is a String, with all of them starting as null. Setters store the exact list or object they are
 * given, so a tree built by one caller shares those lists with it.
 */
package core.forconvert.net.repair.bean;

import java.util.List;

/**
 * To reach any value, a reader goes through getData, then getScore, getRepairPhoto, getProjects or
 * getRepairers. Each step needs a null check, since no default objects or empty lists are created.
 */
public class EwayOuterRepairInfoBean {

    /**
     * Left at 0 when never set; the bean itself gives no meaning to any particular status value.
     */
    private int status;
    private String msg;
    /**
     * Null until setData runs; no constructor builds it.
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

    /**
     * The nested classes are static, so each can be created on its own without an outer instance,
     * for example new EwayOuterRepairInfoBean.DataBean().
     */
    public static class DataBean {

        /**
         * jobid is a String, so comparing two jobs needs equals rather than ==.
         */
        private String jobid;
        /**
         * Dates are plain text in whatever format they arrived in. Nothing here parses or compares
         * them, so begindate is not checked to come before enddate.
         */
        private String begindate;
        private String enddate;
        /**
         * Flag-like fields such as ishook, confirmtype and repairphotoflag are Strings, not
         * booleans, so tests on them must compare text and treat null separately.
         */
        private String ishook;
        private String topic;
        /**
         * remarks and descstr are separate free-text fields; neither is trimmed or length-checked.
         */
        private String remarks;
        private String descstr;
        private String confirmtype;
        private String repairphotoflag;
        /**
         * A single ScoreBean, not a list, so one job carries at most one set of these scores.
         */
        private ScoreBean score;
        /**
         * These before and after photos are kept apart from the per-project photos in
         * ProjectsBean.photos.
         */
        private RepairPhotoBean repairPhoto;
        /**
         * Both lists stay null, not empty, when never set, so iterating them without a check
         * throws NullPointerException.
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

        public String getRepairphotoflag() {
            return repairphotoflag;
        }

        public void setRepairphotoflag(String repairphotoflag) {
            this.repairphotoflag = repairphotoflag;
        }

        public ScoreBean getScore() {
            return score;
        }

        public void setScore(ScoreBean score) {
            this.score = score;
        }

        public RepairPhotoBean getRepairPhoto() {
            return repairPhoto;
        }

        public void setRepairPhoto(RepairPhotoBean repairPhoto) {
            this.repairPhoto = repairPhoto;
        }

        public List<ProjectsBean> getProjects() {
            return projects;
        }

        /**
         * Keeps the passed list itself; adding to or clearing it elsewhere changes what
         * getProjects returns.
         */
        public void setProjects(List<ProjectsBean> projects) {
            this.projects = projects;
        }

        public List<RepairersBean> getRepairers() {
            return repairers;
        }

        /**
         * setRepairers likewise keeps the caller's list, so passing one list to two DataBean
         * instances leaves both sharing it.
         */
        public void setRepairers(List<RepairersBean> repairers) {
            this.repairers = repairers;
        }

        /**
         * Its score names match the score setters of EwayRepairConfirmSaveBean. However, it names
         * the confirming person confirmmanname, where that bean uses confirmman.
         */
        public static class ScoreBean {

            private String confirmflag;
            private String zywsscore;
            private String fwtdscore;
            private String zyznscore;
            /**
             * xysjscore appears here and in the repair save bean but not in the check save bean.
             */
            private String xysjscore;
            private String suggeststr;
            /**
             * nexttime is text like the job dates and is not parsed.
             */
            private String nexttime;
            private String confirmmanname;
            private String confirmtel;
            /**
             * confirmtel and confirmphoto share names with fields of both save beans, so those
             * values can be copied across as plain strings.
             */
            private String confirmphoto;

            public String getXysjscore() {
                return xysjscore;
            }

            public void setXysjscore(String xysjscore) {
                this.xysjscore = xysjscore;
            }

            public String getZywsscore() {
                return zywsscore;
            }

            public void setZywsscore(String zywsscore) {
                this.zywsscore = zywsscore;
            }

            public String getFwtdscore() {
                return fwtdscore;
            }

            public void setFwtdscore(String fwtdscore) {
                this.fwtdscore = fwtdscore;
            }

            public String getZyznscore() {
                return zyznscore;
            }

            public void setZyznscore(String zyznscore) {
                this.zyznscore = zyznscore;
            }

            public String getConfirmflag() {
                return confirmflag;
            }

            public void setConfirmflag(String confirmflag) {
                this.confirmflag = confirmflag;
            }

            public String getSuggeststr() {
                return suggeststr;
            }

            public void setSuggeststr(String suggeststr) {
                this.suggeststr = suggeststr;
            }

            public String getNexttime() {
                return nexttime;
            }

            public void setNexttime(String nexttime) {
                this.nexttime = nexttime;
            }

            public String getConfirmmanname() {
                return confirmmanname;
            }

            public void setConfirmmanname(String confirmmanname) {
                this.confirmmanname = confirmmanname;
            }

            public String getConfirmtel() {
                return confirmtel;
            }

            public void setConfirmtel(String confirmtel) {
                this.confirmtel = confirmtel;
            }

            public String getConfirmphoto() {
                return confirmphoto;
            }

            public void setConfirmphoto(String confirmphoto) {
                this.confirmphoto = confirmphoto;
            }
        }

        /**
         * Splits photos into two lists of distinct types. BeforeBean and AfterBean have the same
         * three fields, yet a BeforeBean cannot go into the after list, so code treating them
         * alike must copy values across or handle each type.
         */
        public static class RepairPhotoBean {
            private List<BeforeBean> before;
            private List<AfterBean> after;

            public List<BeforeBean> getBefore() {
                return before;
            }

            /**
             * Stores the given list itself, so the caller and this bean see the same entries.
             */
            public void setBefore(List<BeforeBean> before) {
                this.before = before;
            }

            public List<AfterBean> getAfter() {
                return after;
            }

            public void setAfter(List<AfterBean> after) {
                this.after = after;
            }

            /**
             * Each entry pairs a url with its descstr and a time string; none of the three is
             * required or checked.
             */
            public static class BeforeBean {

                private String descstr;
                private String time;
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getDescstr() {
                    return descstr;
                }

                public void setDescstr(String descstr) {
                    this.descstr = descstr;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }

            /**
             * Same shape as BeforeBean but a separate type, so the generic type on each list keeps
             * the two kinds apart at compile time.
             */
            public static class AfterBean {

                private String descstr;
                private String time;
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getDescstr() {
                    return descstr;
                }

                public void setDescstr(String descstr) {
                    this.descstr = descstr;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }
        }

        /**
         * One entry per device record. It holds device identity text, fault text, a result and two
         * flags, plus its own parts and photos lists.
         */
        public static class ProjectsBean {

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
             * rcastflag and pcastflag are strings. PartsBean has its own pcastflag, so a project
             * and each of its parts can carry different values for it.
             */
            private String rcastflag;
            private String pcastflag;
            /**
             * Each project owns its parts and photos lists; they are null when never set and, like
             * the job-level lists, are kept by reference.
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

            /**
             * Shares the given list with the caller; no copy or null check is made.
             */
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
             * Every field, including needcount and price, is text. A caller totalling cost must
             * parse both and handle null, empty or non-numeric values; for example, needcount "2"
             * and price "15.5" give 31.0 only after conversion.
             */
            public static class PartsBean {

                private String typeid;
                private String needcount;
                private String partsname;
                private String model;
                private String brand;
                private String unittype;
                private String usefor;
                private String pictureurl;
                private String pcastflag;
                /**
                 * Bean introspection maps getIsShowPrice to a property named isShowPrice, the same
                 * as the field, because the getter prefix is get rather than is.
                 */
                private String isShowPrice;
                private String companyId;
                private String parttypeid;
                private String baflag;
                /**
                 * Nothing here links price to isShowPrice; setting one leaves the other as it was.
                 */
                private String price;
                private String fixedflag;

                public String getTypeid() {
                    return typeid;
                }

                public void setTypeid(String typeid) {
                    this.typeid = typeid;
                }

                public String getNeedcount() {
                    return needcount;
                }

                public void setNeedcount(String needcount) {
                    this.needcount = needcount;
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

                public String getIsShowPrice() {
                    return isShowPrice;
                }

                public void setIsShowPrice(String isShowPrice) {
                    this.isShowPrice = isShowPrice;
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

                public String getBaflag() {
                    return baflag;
                }

                public void setBaflag(String baflag) {
                    this.baflag = baflag;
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
            }

            /**
             * Per-project photo record. photoflag and photodate are text, and the address sits in
             * photourl rather than url as in BeforeBean and AfterBean.
             */
            public static class PhotosBean {

                private String descstr;
                private String photoflag;
                private String photodate;
                private String photourl;

                public String getDescstr() {
                    return descstr;
                }

                public void setDescstr(String descstr) {
                    this.descstr = descstr;
                }

                public String getPhotoflag() {
                    return photoflag;
                }

                public void setPhotoflag(String photoflag) {
                    this.photoflag = photoflag;
                }

                public String getPhotodate() {
                    return photodate;
                }

                public void setPhotodate(String photodate) {
                    this.photodate = photodate;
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
         * One entry per person listed on the job, with an employee id and name, an issystem flag
         * as text, a telephone and a signurl string.
         */
        public static class RepairersBean {

            private String employeeid;
            private String employeename;
            private String issystem;
            private String tel;
            /**
             * signurl here is all lower case, unlike signURL in the save beans, so code copying
             * between them must map the names by hand.
             */
            private String signurl;

            public String getEmployeeid() {
                return employeeid;
            }

            public void setEmployeeid(String employeeid) {
                this.employeeid = employeeid;
            }

            public String getEmployeename() {
                return employeename;
            }

            public void setEmployeename(String employeename) {
                this.employeename = employeename;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getSignurl() {
                return signurl;
            }

            public void setSignurl(String signurl) {
                this.signurl = signurl;
            }

            /**
             * The issystem accessors come after the others but serve the third field; member order
             * has no effect on bean properties.
             */
            public String getIssystem() {
                return issystem;
            }

            public void setIssystem(String issystem) {
                this.issystem = issystem;
            }
        }
    }
}
