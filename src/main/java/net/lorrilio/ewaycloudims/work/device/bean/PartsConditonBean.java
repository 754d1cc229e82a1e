/*
 * Holds a status, a message and one data object with three lists of choices. Device types and part
 * types each carry a name plus their own id, while brands carry only a name. All values are
 * strings, and every field starts null until it is set.
 */
package net.lorrilio.ewaycloudims.work.device.bean;

import java.util.List;

public class PartsConditonBean {
    /**
     * Null until set, so callers must check it before they read any of the three lists.
     */
    private DataBean data;
    private int status;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    public static class DataBean {
        private List<DeviceTypeBean> deviceType;
        private List<PartTypeBean> partType;
        private List<BrandBean> brand;

        public List<DeviceTypeBean> getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(List<DeviceTypeBean> deviceType) {
            this.deviceType = deviceType;
        }

        public List<PartTypeBean> getPartType() {
            return partType;
        }

        public void setPartType(List<PartTypeBean> partType) {
            this.partType = partType;
        }

        public List<BrandBean> getBrand() {
            return brand;
        }

        public void setBrand(List<BrandBean> brand) {
            this.brand = brand;
        }

        /**
         * A device type entry whose id field is named deviceTypeId rather than id, so code shared
         * with PartTypeBean cannot read both ids through one accessor.
         */
        public static class DeviceTypeBean {
            private String name;
            private String deviceTypeId;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDeviceTypeId() {
                return deviceTypeId;
            }

            public void setDeviceTypeId(String deviceTypeId) {
                this.deviceTypeId = deviceTypeId;
            }
        }

        /**
         * A brand entry with only a name, so any lookup or selection of a brand has to key on that
         * name.
         */
        public static class BrandBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * A part type entry, shaped like DeviceTypeBean but with partTypeId as its id.
         */
        public static class PartTypeBean {
            private String name;
            private String partTypeId;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPartTypeId() {
                return partTypeId;
            }

            public void setPartTypeId(String partTypeId) {
                this.partTypeId = partTypeId;
            }
        }
    }
}
