/*
 * Models the answer for a device's check history as three nested levels: each check (OpjsonBean)
 * holds its parts, and each part holds the positions checked on it. DeviceCheckHisPositionsView
 * builds one row from one PositionBean, so a screen walks checks, then parts, then positions.
 * Every level is a plain bean with no checks, and any list may be null when the answer leaves it
 * out.
 */
package buiness.user.device.model;

import java.util.List;

/**
 * Answer of a device's checks: each check with its parts and positions.
 */
public class UserDeviceCheckHisListBean {
    private boolean optag;
    private String opmsg;
    /**
     * Null when the device has no checks in the range asked for.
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

    public List<OpjsonBean> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<OpjsonBean> opjson) {
        this.opjson = opjson;
    }

    /**
     * One check with its number, plan and done dates, record flag and result counts.
     */
    public static class OpjsonBean {
        private String checkid;
        private String checkno;
        /**
         * The plan and done dates are kept as strings in whatever format the answer uses.
         */
        private String plandate;
        private String dodate;
        private String recordflag;
        /**
         * The three counts are ints that default to 0 when absent; nothing here ties total to
         * normal plus exception.
         */
        private int totalcount;
        private int normalcount;
        private int exceptioncount;
        /**
         * A boolean with the accessors ismFlag and setmFlag; it defaults to false and nothing in
         * this class sets it.
         */
        private boolean mFlag;
        /**
         * Null when the check lists no parts, so callers test it before walking positions.
         */
        private List<PartsBean> parts;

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

        public String getPlandate() {
            return plandate;
        }

        public void setPlandate(String plandate) {
            this.plandate = plandate;
        }

        public String getDodate() {
            return dodate;
        }

        public void setDodate(String dodate) {
            this.dodate = dodate;
        }

        public String getRecordflag() {
            return recordflag;
        }

        public void setRecordflag(String recordflag) {
            this.recordflag = recordflag;
        }

        public int getTotalcount() {
            return totalcount;
        }

        public void setTotalcount(int totalcount) {
            this.totalcount = totalcount;
        }

        public int getNormalcount() {
            return normalcount;
        }

        public void setNormalcount(int normalcount) {
            this.normalcount = normalcount;
        }

        public int getExceptioncount() {
            return exceptioncount;
        }

        public void setExceptioncount(int exceptioncount) {
            this.exceptioncount = exceptioncount;
        }

        /**
         * The accessor names follow the field name mFlag as it stands.
         */
        public boolean ismFlag() {
            return mFlag;
        }

        public void setmFlag(boolean mFlag) {
            this.mFlag = mFlag;
        }

        public List<PartsBean> getParts() {
            return parts;
        }

        public void setParts(List<PartsBean> parts) {
            this.parts = parts;
        }

        /**
         * One part of the device that was checked, with its code, name, model and the positions
         * checked on it.
         */
        public static class PartsBean {
            private String partsid;
            private String devicecode;
            private String devicepartsname;
            private String devicepartsmodel;
            /**
             * The positions of this part; each becomes one DeviceCheckHisPositionsView row.
             */
            private List<PositionBean> position;

            public String getPartsid() {
                return partsid;
            }

            public void setPartsid(String partsid) {
                this.partsid = partsid;
            }

            public String getDevicecode() {
                return devicecode;
            }

            public void setDevicecode(String devicecode) {
                this.devicecode = devicecode;
            }

            public String getDevicepartsname() {
                return devicepartsname;
            }

            public void setDevicepartsname(String devicepartsname) {
                this.devicepartsname = devicepartsname;
            }

            public String getDevicepartsmodel() {
                return devicepartsmodel;
            }

            public void setDevicepartsmodel(String devicepartsmodel) {
                this.devicepartsmodel = devicepartsmodel;
            }

            public List<PositionBean> getPosition() {
                return position;
            }

            public void setPosition(List<PositionBean> position) {
                this.position = position;
            }

            /**
             * One checked position with its name, the content checked and the result.
             */
            public static class PositionBean {
                private String positionid;
                private String positionname;
                /**
                 * DeviceCheckHisPositionsView shows this in green when it is null or contains 正常,
                 * and in red otherwise.
                 */
                private String checkresult;
                private String checkcontentname;

                public String getPositionid() {
                    return positionid;
                }

                public void setPositionid(String positionid) {
                    this.positionid = positionid;
                }

                public String getPositionname() {
                    return positionname;
                }

                public void setPositionname(String positionname) {
                    this.positionname = positionname;
                }

                public String getCheckresult() {
                    return checkresult;
                }

                public void setCheckresult(String checkresult) {
                    this.checkresult = checkresult;
                }

                public String getCheckcontentname() {
                    return checkcontentname;
                }

                public void setCheckcontentname(String checkcontentname) {
                    this.checkcontentname = checkcontentname;
                }
            }
        }
    }
}
