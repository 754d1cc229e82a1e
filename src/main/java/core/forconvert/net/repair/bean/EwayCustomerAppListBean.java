/*
 * Holds a status code, a message and a list of customer entries; each entry pairs a customer with
 * an area and an employee, carries two flag strings, and lists device type codes as single-field
 * wrapper objects. Values are stored and returned as given, with no validation, defaults or
 * copying, so lists handed out are the same instances held here.
 */
package core.forconvert.net.repair.bean;

import java.util.List;

/**
 * The customers of the repairer with their area and the device types served.
 */
public class EwayCustomerAppListBean {
    private int status;
    private String msg;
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

    public static class DataBean {
        private String customerId;
        private String customerName;
        private String areaId;
        private String areaName;
        private String employeId;
        private String employeName;
        /**
         * A String, not a boolean: callers must compare its text, and null means it was never set.
         */
        private String isSettingArea;
        /**
         * Also kept as text; no value is interpreted inside this class, so its meaning lives with
         * the code that reads it.
         */
        private String overdueFlag;
        /**
         * Each code is wrapped in its own object rather than stored as a plain String, so reading
         * the codes means calling getCode on every element. Null until set.
         */
        private List<DeviceTypeCodesBean> deviceTypeCodes;

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getEmployeId() {
            return employeId;
        }

        public void setEmployeId(String employeId) {
            this.employeId = employeId;
        }

        public String getEmployeName() {
            return employeName;
        }

        public void setEmployeName(String employeName) {
            this.employeName = employeName;
        }

        public String getIsSettingArea() {
            return isSettingArea;
        }

        public void setIsSettingArea(String isSettingArea) {
            this.isSettingArea = isSettingArea;
        }

        public String getOverdueFlag() {
            return overdueFlag;
        }

        public void setOverdueFlag(String overdueFlag) {
            this.overdueFlag = overdueFlag;
        }

        public List<DeviceTypeCodesBean> getDeviceTypeCodes() {
            return deviceTypeCodes;
        }

        public void setDeviceTypeCodes(List<DeviceTypeCodesBean> deviceTypeCodes) {
            this.deviceTypeCodes = deviceTypeCodes;
        }

        /**
         * Holds only one string; an empty list of these and a null list are different states for
         * readers.
         */
        public static class DeviceTypeCodesBean {
            private String code;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
