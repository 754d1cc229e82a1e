/*
 * Holds a status, a message and a list of devices, each with an id, name, code, model, address and
 * two counts. Every device field, the counts included, is a String that is stored and returned
 * unchanged, with null meaning it was never set.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

import java.util.List;

public class ImsCheckDeviceListBean {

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

    /**
     * One device entry. Nothing here makes deviceId values unique within the list.
     */
    public static class DataBean {

        private String deviceId;
        private String deviceName;
        private String deviceCode;
        private String deviceModel;
        private String deviceAddress;
        /**
         * Counts are Strings, so any arithmetic needs parsing first. finishCount "3" against
         * contentCount "5" gives a difference of 2 only after Integer.parseInt on each, and a null
         * or non-numeric value makes that call throw NumberFormatException.
         */
        private String contentCount;
        private String finishCount;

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
    }
}
