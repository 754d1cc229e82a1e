/*
 * Mirrors a nested server reply for check jobs: a success flag and message, then a list of
 * devices. Each device holds parts, each part holds positions, each position holds projects, and
 * each project holds contents plus records that carry photos. All the types are plain mutable
 * beans whose fields keep Java defaults (null, 0, false) until set. Every list getter returns the
 * stored list itself, so edits through it change the tree. Readers walk the tree top-down. The
 * lower levels also carry ids and names that appear above them, so a single content row still
 * names its device, part, position and project.
 */
package buiness.check.boxcheck.bean;

import java.util.List;

/**
 * A check job as the server sends it for offline checking: the devices with their parts, positions,
 * projects and contents.
 */
public class BoxCheckServerJobBean {
    /**
     * Defaults to false. Nothing in the bean ties it to opjson, so a caller sees whatever
     * combination the setters were given and should check both.
     */
    private boolean optag;
    private String opmsg;
    /**
     * One entry per device; null until set, so iterating it unchecked throws NullPointerException.
     */
    private List<OpjsonBean> opjson;

    public boolean isOptag() {
        return optag;
    }
    public void setOptag(boolean optag) {
        this.optag = optag;
    }
    public String getOpmsg() {
        return opmsg;
    }
    public void setOpmsg(String opmsg) {
        this.opmsg = opmsg;
    }
    /**
     * Returns the stored list itself, not a copy, so adding or removing entries changes this bean.
     */
    public List<OpjsonBean> getOpjson() {
        return opjson;
    }
    /**
     * Keeps the caller's list by reference, so later changes to that list show through getOpjson.
     */
    public void setOpjson(List<OpjsonBean> opjson) {
        this.opjson = opjson;
    }

    /**
     * One device: its identity and descriptive text fields, a list of parts, and the ivChosed
     * flag.
     */
    public static class OpjsonBean {
        /**
         * An int, so an unset value reads as 0, never null. Positions and projects have their own
         * ccnt fields, each set separately.
         */
        private int ccnt;
        private String devicecode;
        private String deviceid;
        private String devicelabel;
        private String devicemodel;
        private String devicename;
        private String devicetypeid;
        private String devicetypename;
        private String idencode;
        private String pictureurl;
        private String placedate;
        private String producecode;
        /**
         * Text here, unlike the int recordflag that CheckOrderAdapter switches on, so comparing it
         * with a number needs parsing or a string literal.
         */
        private String recordflag;
        /**
         * A plain boolean that starts false; setIvChosed is its only writer in this bean, and it
         * is independent of every data field.
         */
        private boolean ivChosed;
        /**
         * Child level; null until set, and each part nests its own list of positions.
         */
        private List<PartsBean> parts;

        public int getCcnt() {
            return ccnt;
        }
        public void setCcnt(int ccnt) {
            this.ccnt = ccnt;
        }
        public String getDevicecode() {
            return devicecode;
        }
        public void setDevicecode(String devicecode) {
            this.devicecode = devicecode;
        }
        public String getDeviceid() {
            return deviceid;
        }
        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }
        public String getDevicelabel() {
            return devicelabel;
        }
        public void setDevicelabel(String devicelabel) {
            this.devicelabel = devicelabel;
        }
        public String getDevicemodel() {
            return devicemodel;
        }
        public void setDevicemodel(String devicemodel) {
            this.devicemodel = devicemodel;
        }
        public String getDevicename() {
            return devicename;
        }
        public void setDevicename(String devicename) {
            this.devicename = devicename;
        }
        public String getDevicetypeid() {
            return devicetypeid;
        }
        public void setDevicetypeid(String devicetypeid) {
            this.devicetypeid = devicetypeid;
        }
        public String getDevicetypename() {
            return devicetypename;
        }
        public void setDevicetypename(String devicetypename) {
            this.devicetypename = devicetypename;
        }
        public String getIdencode() {
            return idencode;
        }
        public void setIdencode(String idencode) {
            this.idencode = idencode;
        }
        public String getPictureurl() {
            return pictureurl;
        }
        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }
        public String getPlacedate() {
            return placedate;
        }
        public void setPlacedate(String placedate) {
            this.placedate = placedate;
        }
        public String getProducecode() {
            return producecode;
        }
        public void setProducecode(String producecode) {
            this.producecode = producecode;
        }
        public String getRecordflag() {
            return recordflag;
        }
        public void setRecordflag(String recordflag) {
            this.recordflag = recordflag;
        }
        public boolean isIvChosed() {
            return ivChosed;
        }
        public void setIvChosed(boolean ivChosed) {
            this.ivChosed = ivChosed;
        }
        /**
         * The live list, as with getOpjson; null when no parts were set.
         */
        public List<PartsBean> getParts() {
            return parts;
        }
        public void setParts(List<PartsBean> parts) {
            this.parts = parts;
        }

        /**
         * One part of a device. Its devicecode is a separate field that the shown code does not
         * keep equal to the enclosing device's devicecode.
         */
        public static class PartsBean {
            private String devicecode;
            private String devicepartsmodel;
            private String devicepartsname;
            private String partsid;
            /**
             * Named in the singular but holds a list of positions; null until set.
             */
            private List<PositionBean> position;

            public String getDevicecode() {
                return devicecode;
            }
            public void setDevicecode(String devicecode) {
                this.devicecode = devicecode;
            }
            public String getDevicepartsmodel() {
                return devicepartsmodel;
            }
            public void setDevicepartsmodel(String devicepartsmodel) {
                this.devicepartsmodel = devicepartsmodel;
            }
            public String getDevicepartsname() {
                return devicepartsname;
            }
            public void setDevicepartsname(String devicepartsname) {
                this.devicepartsname = devicepartsname;
            }
            public String getPartsid() {
                return partsid;
            }
            public void setPartsid(String partsid) {
                this.partsid = partsid;
            }
            public List<PositionBean> getPosition() {
                return position;
            }
            public void setPosition(List<PositionBean> position) {
                this.position = position;
            }

            /**
             * One check position within a part, with its projects. devicemodel and devicename are
             * stored again at this level, independent of the device's own fields.
             */
            public static class PositionBean {
                /**
                 * This position's own count, 0 by default; the shown code does not derive it from
                 * the size of the project list.
                 */
                private int ccnt;
                private String checkpositionname;
                private String devicemodel;
                private String devicename;
                private String positionid;
                /**
                 * Projects under this position; null until set, like every list in this tree.
                 */
                private List<ProjectBean> project;

                public int getCcnt() {
                    return ccnt;
                }
                public void setCcnt(int ccnt) {
                    this.ccnt = ccnt;
                }
                public String getCheckpositionname() {
                    return checkpositionname;
                }
                public void setCheckpositionname(String checkpositionname) {
                    this.checkpositionname = checkpositionname;
                }
                public String getDevicemodel() {
                    return devicemodel;
                }
                public void setDevicemodel(String devicemodel) {
                    this.devicemodel = devicemodel;
                }
                public String getDevicename() {
                    return devicename;
                }
                public void setDevicename(String devicename) {
                    this.devicename = devicename;
                }
                public String getPositionid() {
                    return positionid;
                }
                public void setPositionid(String positionid) {
                    this.positionid = positionid;
                }
                public List<ProjectBean> getProject() {
                    return project;
                }
                public void setProject(List<ProjectBean> project) {
                    this.project = project;
                }

                /**
                 * One check project, holding its contents and a separate list of records, both
                 * null until set.
                 */
                public static class ProjectBean {
                    private int ccnt;
                    private String checkprojectname;
                    private String projectid;
                    /**
                     * Records reuse ContentBean.PhotoBean, so a photo has the same two fields
                     * whether it hangs on a record or on a content.
                     */
                    private List<RecordBean> record;
                    /**
                     * The contents of this project; each content carries its own copies of the
                     * enclosing ids.
                     */
                    private List<ContentBean> content;

                    public int getCcnt() {
                        return ccnt;
                    }
                    public void setCcnt(int ccnt) {
                        this.ccnt = ccnt;
                    }
                    public String getCheckprojectname() {
                        return checkprojectname;
                    }
                    public void setCheckprojectname(String checkprojectname) {
                        this.checkprojectname = checkprojectname;
                    }
                    public String getProjectid() {
                        return projectid;
                    }
                    public void setProjectid(String projectid) {
                        this.projectid = projectid;
                    }
                    public List<RecordBean> getRecord() {
                        return record;
                    }
                    public void setRecord(List<RecordBean> record) {
                        this.record = record;
                    }
                    public List<ContentBean> getContent() {
                        return content;
                    }
                    public void setContent(List<ContentBean> content) {
                        this.content = content;
                    }

                    /**
                     * One content row, the leaf of the tree. Every field except photo is a String,
                     * numbers and flags included, so readers must parse values and handle null,
                     * empty or non-numeric text themselves.
                     */
                    public static class ContentBean {
                        private String checkcontentname;
                        private String checkdetailid;
                        /**
                         * checkid, checkdetailid and contentid are independent strings; nothing in
                         * the bean links one to another.
                         */
                        private String checkid;
                        private String checkresult;
                        private String contentid;
                        private String descstr;
                        private String deviceflag;
                        /**
                         * deviceid, partsid, positionid and projectid repeat the ids of the
                         * enclosing levels as plain fields. A row taken out of the tree can
                         * therefore still be matched to its place. The bean does not check that
                         * they agree with its parents.
                         */
                        private String deviceid;
                        private String doresult;
                        private String enabled;
                        /**
                         * startingvalue, endingvalue and standardvalue are text, so a range test
                         * must convert them first. Compared as strings, "12.5" sorts before "9".
                         */
                        private String endingvalue;
                        private String mainflag;
                        private String orderno;
                        private String partsid;
                        private String positionid;
                        private String projectid;
                        private String remarkphoto;
                        private String riskassesstype;
                        /**
                         * Held as one String, so whatever it contains is not split into fields
                         * along with the rest of the bean and must be read separately.
                         */
                        private String riskdetailjson;
                        private String riskjudge;
                        private String riskresult;
                        private String standardtype;
                        private String standardvalue;
                        private String startingvalue;
                        private String takephoto;
                        private String unittype;
                        /**
                         * Photos of this content; null until set.
                         */
                        private List<PhotoBean> photo;

                        public String getCheckcontentname() {
                            return checkcontentname;
                        }
                        public void setCheckcontentname(String checkcontentname) {
                            this.checkcontentname = checkcontentname;
                        }
                        public String getCheckdetailid() {
                            return checkdetailid;
                        }
                        public void setCheckdetailid(String checkdetailid) {
                            this.checkdetailid = checkdetailid;
                        }
                        public String getCheckid() {
                            return checkid;
                        }
                        public void setCheckid(String checkid) {
                            this.checkid = checkid;
                        }
                        public String getCheckresult() {
                            return checkresult;
                        }
                        public void setCheckresult(String checkresult) {
                            this.checkresult = checkresult;
                        }
                        public String getContentid() {
                            return contentid;
                        }
                        public void setContentid(String contentid) {
                            this.contentid = contentid;
                        }
                        public String getDescstr() {
                            return descstr;
                        }
                        public void setDescstr(String descstr) {
                            this.descstr = descstr;
                        }
                        public String getDeviceflag() {
                            return deviceflag;
                        }
                        public void setDeviceflag(String deviceflag) {
                            this.deviceflag = deviceflag;
                        }
                        public String getDeviceid() {
                            return deviceid;
                        }
                        public void setDeviceid(String deviceid) {
                            this.deviceid = deviceid;
                        }
                        public String getDoresult() {
                            return doresult;
                        }
                        public void setDoresult(String doresult) {
                            this.doresult = doresult;
                        }
                        public String getEnabled() {
                            return enabled;
                        }
                        public void setEnabled(String enabled) {
                            this.enabled = enabled;
                        }
                        public String getEndingvalue() {
                            return endingvalue;
                        }
                        public void setEndingvalue(String endingvalue) {
                            this.endingvalue = endingvalue;
                        }
                        public String getMainflag() {
                            return mainflag;
                        }
                        public void setMainflag(String mainflag) {
                            this.mainflag = mainflag;
                        }
                        public String getOrderno() {
                            return orderno;
                        }
                        public void setOrderno(String orderno) {
                            this.orderno = orderno;
                        }
                        public String getPartsid() {
                            return partsid;
                        }
                        public void setPartsid(String partsid) {
                            this.partsid = partsid;
                        }
                        public String getPositionid() {
                            return positionid;
                        }
                        public void setPositionid(String positionid) {
                            this.positionid = positionid;
                        }
                        public String getProjectid() {
                            return projectid;
                        }
                        public void setProjectid(String projectid) {
                            this.projectid = projectid;
                        }
                        public String getRemarkphoto() {
                            return remarkphoto;
                        }
                        public void setRemarkphoto(String remarkphoto) {
                            this.remarkphoto = remarkphoto;
                        }
                        public String getRiskassesstype() {
                            return riskassesstype;
                        }
                        public void setRiskassesstype(String riskassesstype) {
                            this.riskassesstype = riskassesstype;
                        }
                        public String getRiskdetailjson() {
                            return riskdetailjson;
                        }
                        public void setRiskdetailjson(String riskdetailjson) {
                            this.riskdetailjson = riskdetailjson;
                        }
                        public String getRiskjudge() {
                            return riskjudge;
                        }
                        public void setRiskjudge(String riskjudge) {
                            this.riskjudge = riskjudge;
                        }
                        public String getRiskresult() {
                            return riskresult;
                        }
                        public void setRiskresult(String riskresult) {
                            this.riskresult = riskresult;
                        }
                        public String getStandardtype() {
                            return standardtype;
                        }
                        public void setStandardtype(String standardtype) {
                            this.standardtype = standardtype;
                        }
                        public String getStandardvalue() {
                            return standardvalue;
                        }
                        public void setStandardvalue(String standardvalue) {
                            this.standardvalue = standardvalue;
                        }
                        public String getStartingvalue() {
                            return startingvalue;
                        }
                        public void setStartingvalue(String startingvalue) {
                            this.startingvalue = startingvalue;
                        }
                        public String getTakephoto() {
                            return takephoto;
                        }
                        public void setTakephoto(String takephoto) {
                            this.takephoto = takephoto;
                        }
                        public String getUnittype() {
                            return unittype;
                        }
                        public void setUnittype(String unittype) {
                            this.unittype = unittype;
                        }
                        /**
                         * Returns the stored list by reference, like every list accessor in this
                         * tree, so callers share it with the bean.
                         */
                        public List<PhotoBean> getPhoto() {
                            return photo;
                        }
                        /**
                         * Stores the caller's list, not a copy, so later changes the caller makes
                         * to it also change this content.
                         */
                        public void setPhoto(List<PhotoBean> photo) {
                            this.photo = photo;
                        }

                        /**
                         * A photo as two strings, photofile and localpath. Either may be null, and
                         * the bean does not require one to be set when the other is.
                         */
                        public static class PhotoBean {
                            private String photofile;
                            private String localpath;

                            public String getPhotofile() {
                                return photofile;
                            }
                            public void setPhotofile(String photofile) {
                                this.photofile = photofile;
                            }
                            public String getLocalpath() {
                                return localpath;
                            }
                            public void setLocalpath(String localpath) {
                                this.localpath = localpath;
                            }
                        }
                    }

                    /**
                     * Holds only a photo list and no ids, so a record can be placed only through
                     * the project that contains it.
                     */
                    public static class RecordBean {
                        private List<ContentBean.PhotoBean> photo;

                        /**
                         * The live photo list of this record; null until set.
                         */
                        public List<ContentBean.PhotoBean> getPhoto() {
                            return photo;
                        }
                        public void setPhoto(List<ContentBean.PhotoBean> photo) {
                            this.photo = photo;
                        }
                    }
                }
            }
        }
    }
}
