/*
 * Holds a full response tree: an int status and message around a list of records, each tying ids,
 * counters and a remark to a site, an inspector and a company. The site fans out into projects,
 * each project into devices, and each device into a detail wrapper whose detail list carries
 * per-item content, result strings and image records. No method computes anything; each getter
 * returns the value or reference its setter last stored, null or 0 when unset, so a caller walking
 * from getData() down to getImgs() has to null-check every level.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

import java.util.List;

public class ImsServerAllData {

    /**
     * 0 when never set; this class attaches no meaning to particular codes.
     */
    private int status;
    private String msg;
    /**
     * Kept by reference and may be null, empty or hold null elements; order is whatever the list
     * given to setData has.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record of the response list; its nested classes share simple names with classes inside
     * ImsServerDetailData and ImsInspectTaskDetailBean, so code using both must refer to them
     * through their enclosing class.
     */
    public static class DataBean {

        private String id;
        /**
         * taskId is held beside id as a separate string; nothing here ties the two together or
         * checks either for uniqueness.
         */
        private String taskId;
        /**
         * An int, while the status of the inner detail entries is a String; the two are separate
         * fields on separate types.
         */
        private int status;
        /**
         * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
         */
        private int isSign;
        /**
         * No relation with inspectTotal is enforced: inspectFinished 9 with inspectTotal 8 is
         * stored and returned unchanged, and with inspectTotal 0 an int division inspectFinished /
         * inspectTotal throws ArithmeticException.
         */
        private int inspectFinished;
        private int inspectTotal;
        private String remark;
        /**
         * Root of the site, project, device and detail chain; when it is null every level below it
         * is unreachable.
         */
        private SiteBean site;
        /**
         * Inspector and company are independent nested objects; either may be null without
         * affecting site.
         */
        private InspectorBean inspector;
        private CompanyBean company;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIsSign() {
            return isSign;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }

        public int getInspectFinished() {
            return inspectFinished;
        }

        public void setInspectFinished(int inspectFinished) {
            this.inspectFinished = inspectFinished;
        }

        public int getInspectTotal() {
            return inspectTotal;
        }

        public void setInspectTotal(int inspectTotal) {
            this.inspectTotal = inspectTotal;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public SiteBean getSite() {
            return site;
        }

        public void setSite(SiteBean site) {
            this.site = site;
        }

        public InspectorBean getInspector() {
            return inspector;
        }

        public void setInspector(InspectorBean inspector) {
            this.inspector = inspector;
        }

        public CompanyBean getCompany() {
            return company;
        }

        public void setCompany(CompanyBean company) {
            this.company = company;
        }

        /**
         * Site identity strings plus the project list that leads down to devices and inspected
         * items.
         */
        public static class SiteBean {

            private String id;
            private String name;
            private String location;
            private String sysCode;
            /**
             * A plain string; nothing here fetches, resolves or validates it.
             */
            private String imgUrl;
            /**
             * Stored by reference; a null or empty list means no project, device or item is
             * reachable from this site.
             */
            private List<ProjectBean> project;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getSysCode() {
                return sysCode;
            }

            public void setSysCode(String sysCode) {
                this.sysCode = sysCode;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public List<ProjectBean> getProject() {
                return project;
            }

            public void setProject(List<ProjectBean> project) {
                this.project = project;
            }

            /**
             * One project under a site, carrying its own counters and its device list.
             */
            public static class ProjectBean {

                private String projectId;
                private String projectName;
                private String taskItemId;
                /**
                 * finishCount and totalCount are strings, unlike the int counters on the record,
                 * so comparing them needs parsing first; Integer.parseInt on null or on text such
                 * as "3.0" throws NumberFormatException.
                 */
                private String finishCount;
                private String totalCount;
                /**
                 * A free string that is not checked against the device list, so any flag value can
                 * coexist with a null or empty device list.
                 */
                private String hasDeviceFlag;
                /**
                 * Kept as text with no range or format check.
                 */
                private String score;
                /**
                 * Devices under this project; the list reference is shared with whoever passed it
                 * to setDevice.
                 */
                private List<DeviceBean> device;

                public String getProjectId() {
                    return projectId;
                }

                public void setProjectId(String projectId) {
                    this.projectId = projectId;
                }

                public String getProjectName() {
                    return projectName;
                }

                public void setProjectName(String projectName) {
                    this.projectName = projectName;
                }

                public String getTaskItemId() {
                    return taskItemId;
                }

                public void setTaskItemId(String taskItemId) {
                    this.taskItemId = taskItemId;
                }

                public String getFinishCount() {
                    return finishCount;
                }

                public void setFinishCount(String finishCount) {
                    this.finishCount = finishCount;
                }

                public String getTotalCount() {
                    return totalCount;
                }

                public void setTotalCount(String totalCount) {
                    this.totalCount = totalCount;
                }

                public String getHasDeviceFlag() {
                    return hasDeviceFlag;
                }

                public void setHasDeviceFlag(String hasDeviceFlag) {
                    this.hasDeviceFlag = hasDeviceFlag;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public List<DeviceBean> getDevice() {
                    return device;
                }

                public void setDevice(List<DeviceBean> device) {
                    this.device = device;
                }

                /**
                 * One device, holding identity strings, two string counters and the wrapper that
                 * leads to its inspected items.
                 */
                public static class DeviceBean {

                    private String deviceId;
                    private String deviceName;
                    private String deviceCode;
                    private String deviceModel;
                    private String deviceAddress;
                    /**
                     * contentCount and finishCount are strings and are not kept in step with the
                     * detail list inside detailWrapper; a contentCount of "5" beside a list of 4
                     * entries is stored as given.
                     */
                    private String contentCount;
                    private String finishCount;
                    /**
                     * Null when unset; the item details of this device are reachable only through
                     * it.
                     */
                    private DetailWrapperBean detailWrapper;

                    public String getDeviceId() {
                        return deviceId;
                    }

                    public void setDeviceId(String deviceId) {
                        this.deviceId = deviceId;
                    }

                    public String getDeviceName() {
                        return deviceName;
                    }

                    public void setDeviceName(String deviceName) {
                        this.deviceName = deviceName;
                    }

                    public String getDeviceCode() {
                        return deviceCode;
                    }

                    public void setDeviceCode(String deviceCode) {
                        this.deviceCode = deviceCode;
                    }

                    public String getDeviceModel() {
                        return deviceModel;
                    }

                    public void setDeviceModel(String deviceModel) {
                        this.deviceModel = deviceModel;
                    }

                    public String getDeviceAddress() {
                        return deviceAddress;
                    }

                    public void setDeviceAddress(String deviceAddress) {
                        this.deviceAddress = deviceAddress;
                    }

                    public String getContentCount() {
                        return contentCount;
                    }

                    public void setContentCount(String contentCount) {
                        this.contentCount = contentCount;
                    }

                    public String getFinishCount() {
                        return finishCount;
                    }

                    public void setFinishCount(String finishCount) {
                        this.finishCount = finishCount;
                    }

                    public DetailWrapperBean getDetailWrapper() {
                        return detailWrapper;
                    }

                    public void setDetailWrapper(DetailWrapperBean detailWrapper) {
                        this.detailWrapper = detailWrapper;
                    }

                    /**
                     * Groups a remark, an exception list and the detail list for one device.
                     */
                    public static class DetailWrapperBean {

                        private String remark;
                        /**
                         * Elements are typed as Object, so any value can be stored and a reader
                         * has to check the runtime type before casting; a wrong cast fails with
                         * ClassCastException.
                         */
                        private List<Object> exception;
                        /**
                         * Entries are the DetailBean nested right here, not the DetailBean of
                         * ImsServerDetailData or ImsInspectTaskDetailBean, so moving data between
                         * them takes a field-by-field copy.
                         */
                        private List<DetailBean> detail;

                        public String getRemark() {
                            return remark;
                        }

                        public void setRemark(String remark) {
                            this.remark = remark;
                        }

                        public List<Object> getException() {
                            return exception;
                        }

                        public void setException(List<Object> exception) {
                            this.exception = exception;
                        }

                        public List<DetailBean> getDetail() {
                            return detail;
                        }

                        public void setDetail(List<DetailBean> detail) {
                            this.detail = detail;
                        }

                        /**
                         * Per-item record; it has the fields of the DetailBean in
                         * ImsServerDetailData except remarkImgLocal, and beyond the DetailBean in
                         * ImsInspectTaskDetailBean it adds budget, enabled and remarkImg.
                         */
                        public static class DetailBean {

                            private String id;
                            private ContentBean content;
                            /**
                             * budget and enabled are strings; enabled is not a boolean, so a truth
                             * test has to compare text and handle null.
                             */
                            private String budget;
                            private String enabled;
                            private String inspectResult;
                            private String processStatus;
                            private String remark;
                            /**
                             * A single string kept apart from the imgs list; setting one leaves
                             * the other unchanged.
                             */
                            private String remarkImg;
                            private String standardType;
                            private String standardValue;
                            /**
                             * standardValue, startValue and endValue are stored as text; nothing
                             * checks that they parse as numbers or that startValue is below
                             * endValue.
                             */
                            private String startValue;
                            private String endValue;
                            /**
                             * A String, unlike the int status on the enclosing record.
                             */
                            private String status;
                            /**
                             * Primitive int, 0 when unset; no particular values are defined in
                             * this class.
                             */
                            private int takePhoto;
                            /**
                             * Image records for this item, kept by reference; may be null or
                             * empty.
                             */
                            private List<ImgsBean> imgs;

                            public String getId() {
                                return id;
                            }

                            public void setId(String id) {
                                this.id = id;
                            }

                            public ContentBean getContent() {
                                return content;
                            }

                            public void setContent(ContentBean content) {
                                this.content = content;
                            }

                            public String getBudget() {
                                return budget;
                            }

                            public void setBudget(String budget) {
                                this.budget = budget;
                            }

                            public String getEnabled() {
                                return enabled;
                            }

                            public void setEnabled(String enabled) {
                                this.enabled = enabled;
                            }

                            public String getInspectResult() {
                                return inspectResult;
                            }

                            public void setInspectResult(String inspectResult) {
                                this.inspectResult = inspectResult;
                            }

                            public String getProcessStatus() {
                                return processStatus;
                            }

                            public void setProcessStatus(String processStatus) {
                                this.processStatus = processStatus;
                            }

                            public String getRemark() {
                                return remark;
                            }

                            public void setRemark(String remark) {
                                this.remark = remark;
                            }

                            public String getRemarkImg() {
                                return remarkImg;
                            }

                            public void setRemarkImg(String remarkImg) {
                                this.remarkImg = remarkImg;
                            }

                            public String getStandardType() {
                                return standardType;
                            }

                            public void setStandardType(String standardType) {
                                this.standardType = standardType;
                            }

                            public String getStandardValue() {
                                return standardValue;
                            }

                            public void setStandardValue(String standardValue) {
                                this.standardValue = standardValue;
                            }

                            public String getStartValue() {
                                return startValue;
                            }

                            public void setStartValue(String startValue) {
                                this.startValue = startValue;
                            }

                            public String getEndValue() {
                                return endValue;
                            }

                            public void setEndValue(String endValue) {
                                this.endValue = endValue;
                            }

                            public String getStatus() {
                                return status;
                            }

                            public void setStatus(String status) {
                                this.status = status;
                            }

                            public int getTakePhoto() {
                                return takePhoto;
                            }

                            public void setTakePhoto(int takePhoto) {
                                this.takePhoto = takePhoto;
                            }

                            public List<ImgsBean> getImgs() {
                                return imgs;
                            }

                            public void setImgs(List<ImgsBean> imgs) {
                                this.imgs = imgs;
                            }

                            /**
                             * Item content carrying guidance and riskFlag beyond the three fields
                             * of the ContentBean in ImsInspectTaskDetailBean.
                             */
                            public static class ContentBean {

                                private String id;
                                private String content;
                                private String unit;
                                private String guidance;
                                /**
                                 * A string rather than a boolean or enum, so any text, or null, is
                                 * accepted.
                                 */
                                private String riskFlag;

                                public String getId() {
                                    return id;
                                }

                                public void setId(String id) {
                                    this.id = id;
                                }

                                public String getContent() {
                                    return content;
                                }

                                public void setContent(String content) {
                                    this.content = content;
                                }

                                public String getUnit() {
                                    return unit;
                                }

                                public void setUnit(String unit) {
                                    this.unit = unit;
                                }

                                public String getGuidance() {
                                    return guidance;
                                }

                                public void setGuidance(String guidance) {
                                    this.guidance = guidance;
                                }

                                public String getRiskFlag() {
                                    return riskFlag;
                                }

                                public void setRiskFlag(String riskFlag) {
                                    this.riskFlag = riskFlag;
                                }
                            }

                            /**
                             * Image record with both a url and a localPath; nothing requires
                             * either to be set.
                             */
                            public static class ImgsBean {

                                private String id;
                                private String url;
                                private String localPath;
                                private String remark;
                                /**
                                 * Raw text; no parsing or format check happens here.
                                 */
                                private String createdDate;

                                public String getId() {
                                    return id;
                                }

                                public void setId(String id) {
                                    this.id = id;
                                }

                                public String getUrl() {
                                    return url;
                                }

                                public void setUrl(String url) {
                                    this.url = url;
                                }

                                public String getLocalPath() {
                                    return localPath;
                                }

                                public void setLocalPath(String localPath) {
                                    this.localPath = localPath;
                                }

                                public String getRemark() {
                                    return remark;
                                }

                                public void setRemark(String remark) {
                                    this.remark = remark;
                                }

                                public String getCreatedDate() {
                                    return createdDate;
                                }

                                public void setCreatedDate(String createdDate) {
                                    this.createdDate = createdDate;
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Inspector identity: id and userId are separate strings with no link enforced between
         * them.
         */
        public static class InspectorBean {

            private String id;
            private String userId;
            private String userName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * pointx and pointy are strings, so numeric use needs parsing and has to handle null or
         * non-numeric text.
         */
        public static class CompanyBean {

            private String pointx;
            private String pointy;

            public String getPointx() {
                return pointx;
            }

            public void setPointx(String pointx) {
                this.pointx = pointx;
            }

            public String getPointy() {
                return pointy;
            }

            public void setPointy(String pointy) {
                this.pointy = pointy;
            }
        }
    }
}
