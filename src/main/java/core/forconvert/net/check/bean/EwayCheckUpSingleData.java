/*
 * Builds the body sent for one inspected item: five id Strings that name the check, device, device
 * type, position and project, plus two lists. The check list holds one CheckBean per check detail,
 * each with its own photo list. The record list holds RecordBean entries, each with its own ids,
 * text and PhotoBeanX photos. The beans only hold values: nothing here checks that ids match
 * between levels or that the lists are non-null, so the code that fills the body must keep them
 * consistent.
 */
package core.forconvert.net.check.bean;

import java.util.List;

/**
 * Body of the submit of one inspected item: the checks with their photos and the records.
 */
public class EwayCheckUpSingleData {
    /**
     * The five ids of the item are plain Strings, null until set.
     */
    private String checkid;
    private String deviceid;
    private String devicetypeid;
    private String positionid;
    private String projectid;
    /**
     * Held by reference, so entries added to the caller's list after setCheck still end up in this
     * body.
     */
    private List<CheckBean> check;
    /**
     * Held by reference like the check list, and null unless set.
     */
    private List<RecordBean> record;

    public String getCheckid() {
        return checkid;
    }

    public void setCheckid(String checkid) {
        this.checkid = checkid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getDevicetypeid() {
        return devicetypeid;
    }

    public void setDevicetypeid(String devicetypeid) {
        this.devicetypeid = devicetypeid;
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

    public List<CheckBean> getCheck() {
        return check;
    }

    public void setCheck(List<CheckBean> check) {
        this.check = check;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    /**
     * One check detail of the item. Its result, flags and values are all Strings, so any numeric
     * or yes/no meaning must be produced and read as text.
     */
    public static class CheckBean {
        private String checkdetailid;
        /**
         * checkresult, doresult and riskresult are separate String fields, and nothing ties one to
         * another.
         */
        private String checkresult;
        private String descstr;
        private String deviceflag;
        private String doresult;
        private String enabled;
        /**
         * The starting, ending and standard values are Strings, so a range test such as whether a
         * value lies between the start and the end needs parsing by the caller.
         */
        private String startingvalue;
        private String endingvalue;
        private String standardvalue;
        private String riskresult;
        /**
         * A single String kept alongside the photo list, and filled on its own through its setter.
         */
        private String remarkphoto;
        /**
         * The photos of this check; null until set, and held by reference like the other lists.
         */
        private List<PhotoBean> photo;

        public String getCheckdetailid() {
            return checkdetailid;
        }

        public void setCheckdetailid(String checkdetailid) {
            this.checkdetailid = checkdetailid;
        }

        public String getCheckresult() {
            return checkresult;
        }

        public void setCheckresult(String checkresult) {
            this.checkresult = checkresult;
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

        public String getStartingvalue() {
            return startingvalue;
        }

        public void setStartingvalue(String startingvalue) {
            this.startingvalue = startingvalue;
        }

        public String getEndingvalue() {
            return endingvalue;
        }

        public void setEndingvalue(String endingvalue) {
            this.endingvalue = endingvalue;
        }

        public String getStandardvalue() {
            return standardvalue;
        }

        public void setStandardvalue(String standardvalue) {
            this.standardvalue = standardvalue;
        }

        public String getRiskresult() {
            return riskresult;
        }

        public void setRiskresult(String riskresult) {
            this.riskresult = riskresult;
        }

        public String getRemarkphoto() {
            return remarkphoto;
        }

        public void setRemarkphoto(String remarkphoto) {
            this.remarkphoto = remarkphoto;
        }

        public List<PhotoBean> getPhoto() {
            return photo;
        }

        public void setPhoto(List<PhotoBean> photo) {
            this.photo = photo;
        }

        /**
         * One photo of a check: name, file, description and date, all Strings. The date is not
         * parsed, and the file content is whatever text the setter was given.
         */
        public static class PhotoBean {
            private String photoname;
            private String photofile;
            private String descstr;
            private String dodate;

            public String getPhotoname() {
                return photoname;
            }

            public void setPhotoname(String photoname) {
                this.photoname = photoname;
            }

            public String getPhotofile() {
                return photofile;
            }

            public void setPhotofile(String photofile) {
                this.photofile = photofile;
            }

            public String getDescstr() {
                return descstr;
            }

            public void setDescstr(String descstr) {
                this.descstr = descstr;
            }

            public String getDodate() {
                return dodate;
            }

            public void setDodate(String dodate) {
                this.dodate = dodate;
            }
        }
    }

    /**
     * One record of the item. It repeats checkid, deviceid, positionid and projectid of the outer
     * bean, but as its own fields, so nothing here keeps them equal to the outer values.
     */
    public static class RecordBean {
        private String checkid;
        private String deviceid;
        /**
         * devicecode, devicename and devicemodel appear only on records, not on the outer bean.
         */
        private String devicecode;
        private String devicename;
        private String devicemodel;
        private String positionid;
        private String projectid;
        private String descstr;
        /**
         * doidea and riskresult are free Strings with no checks.
         */
        private String doidea;
        private String riskresult;
        /**
         * Typed with PhotoBeanX, not PhotoBean, so photos of a check cannot be put in this list
         * without copying them into the other type.
         */
        private List<PhotoBeanX> photo;

        public String getCheckid() {
            return checkid;
        }

        public void setCheckid(String checkid) {
            this.checkid = checkid;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getDevicecode() {
            return devicecode;
        }

        public void setDevicecode(String devicecode) {
            this.devicecode = devicecode;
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

        public String getDescstr() {
            return descstr;
        }

        public void setDescstr(String descstr) {
            this.descstr = descstr;
        }

        public String getDoidea() {
            return doidea;
        }

        public void setDoidea(String doidea) {
            this.doidea = doidea;
        }

        public String getRiskresult() {
            return riskresult;
        }

        public void setRiskresult(String riskresult) {
            this.riskresult = riskresult;
        }

        public List<PhotoBeanX> getPhoto() {
            return photo;
        }

        public void setPhoto(List<PhotoBeanX> photo) {
            this.photo = photo;
        }

        /**
         * Has the same four String fields as PhotoBean, but it is a separate class, so one cannot
         * be assigned to the other; convert field by field.
         */
        public static class PhotoBeanX {
            private String photoname;
            private String photofile;
            private String descstr;
            private String dodate;

            public String getPhotoname() {
                return photoname;
            }

            public void setPhotoname(String photoname) {
                this.photoname = photoname;
            }

            public String getPhotofile() {
                return photofile;
            }

            public void setPhotofile(String photofile) {
                this.photofile = photofile;
            }

            public String getDescstr() {
                return descstr;
            }

            public void setDescstr(String descstr) {
                this.descstr = descstr;
            }

            public String getDodate() {
                return dodate;
            }

            public void setDodate(String dodate) {
                this.dodate = dodate;
            }
        }
    }
}
