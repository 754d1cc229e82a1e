/*
 * Wraps a result in three layers: the outer object has a status and message beside the payload,
 * and the payload pairs a base-figures record with an untyped second part. Readers go through
 * getData() and then getBaseData(), and either may return null if never set. Every level therefore
 * needs a null check before the figures are read.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

public class ImsMonitorCountResutBean {
    private DataBean data;
    private String msg;
    /**
     * Primitive int, so an unset status reads as 0 rather than null.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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

    public static class DataBean {
        private BaseDataBean baseData;
        /**
         * Declared as Object, so its shape is not fixed here; users must check its runtime type
         * before casting.
         */
        private Object typeData;

        public BaseDataBean getBaseData() {
            return baseData;
        }

        public void setBaseData(BaseDataBean baseData) {
            this.baseData = baseData;
        }

        public Object getTypeData() {
            return typeData;
        }

        public void setTypeData(Object typeData) {
            this.typeData = typeData;
        }

        /**
         * All four figures, including the two rates, are kept as text. Converting them is left to
         * the caller and fails on null or non-numeric strings.
         */
        public static class BaseDataBean {
            private String deviceCount;
            private String deviceFinishRate;
            private String faultTime;
            private String runtimeRate;

            public String getDeviceCount() {
                return deviceCount;
            }

            public void setDeviceCount(String deviceCount) {
                this.deviceCount = deviceCount;
            }

            public String getDeviceFinishRate() {
                return deviceFinishRate;
            }

            public void setDeviceFinishRate(String deviceFinishRate) {
                this.deviceFinishRate = deviceFinishRate;
            }

            public String getFaultTime() {
                return faultTime;
            }

            public void setFaultTime(String faultTime) {
                this.faultTime = faultTime;
            }

            public String getRuntimeRate() {
                return runtimeRate;
            }

            public void setRuntimeRate(String runtimeRate) {
                this.runtimeRate = runtimeRate;
            }
        }
    }
}
