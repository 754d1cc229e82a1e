package net.lorrilio.ewaycloudims.work.monitor.bean;

import java.util.List;

public class MonitorShareDeviceListBean {
    private List<DataBean> data;
    private String msg;
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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
        private String deviceTypeId;
        private String deviceTypeIcon;
        private String deviceTypeName;
        private String receiverCount;

        public String getDeviceTypeId() {
            return deviceTypeId;
        }

        public void setDeviceTypeId(String deviceTypeId) {
            this.deviceTypeId = deviceTypeId;
        }

        public String getDeviceTypeIcon() {
            return deviceTypeIcon;
        }

        public void setDeviceTypeIcon(String deviceTypeIcon) {
            this.deviceTypeIcon = deviceTypeIcon;
        }

        public String getDeviceTypeName() {
            return deviceTypeName;
        }

        public void setDeviceTypeName(String deviceTypeName) {
            this.deviceTypeName = deviceTypeName;
        }

        public String getReceiverCount() {
            return receiverCount;
        }

        public void setReceiverCount(String receiverCount) {
            this.receiverCount = receiverCount;
        }
    }
}
