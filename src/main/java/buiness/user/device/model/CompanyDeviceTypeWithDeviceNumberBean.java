/*
 * Holds the parsed answer for a company's device types: a total device count plus one entry per
 * type with its id, code, name and count. Each level is a plain bean with getters and setters and
 * no checks of its own.
 */
package buiness.user.device.model;

import java.util.List;

/**
 * Answer of the device types of a company with the number of devices of each.
 */
public class CompanyDeviceTypeWithDeviceNumberBean {
    /**
     * Read as the answer's success flag; it is false when the answer leaves it out.
     */
    private boolean optag;
    private String opmsg;
    /**
     * Null when the answer carries no payload, so callers check it before reading counts.
     */
    private OpjsonBean opjson;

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

    public OpjsonBean getOpjson() {
        return opjson;
    }

    public void setOpjson(OpjsonBean opjson) {
        this.opjson = opjson;
    }

    public static class OpjsonBean {
        /**
         * The total is kept as a string, so a caller must parse it before doing sums; it is null
         * when absent.
         */
        private String deviceCount;
        /**
         * Null or empty when the company has no types; each entry's own count is also a string.
         */
        private List<DeviceTypeBean> deviceType;

        public String getDeviceCount() {
            return deviceCount;
        }

        public void setDeviceCount(String deviceCount) {
            this.deviceCount = deviceCount;
        }

        public List<DeviceTypeBean> getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(List<DeviceTypeBean> deviceType) {
            this.deviceType = deviceType;
        }

        /**
         * One device type; typeId, typeCode and typeName come from the answer as they stand.
         */
        public static class DeviceTypeBean {
            private String typeId;
            private String typeCode;
            private String typeName;
            /**
             * The number of devices of this type, as a string, e.g. "12"; it is not checked
             * against the total above.
             */
            private String deviceCount;

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public String getTypeCode() {
                return typeCode;
            }

            public void setTypeCode(String typeCode) {
                this.typeCode = typeCode;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getDeviceCount() {
                return deviceCount;
            }

            public void setDeviceCount(String deviceCount) {
                this.deviceCount = deviceCount;
            }
        }
    }
}
