/*
 * Holds a list result: an int status, a message, and the devices in data, each with id, code,
 * name, picture URL and remark. DataBean also carries ivChosed, a selection flag kept next to the
 * data fields; it starts false on every new instance and changes only through setIvChosed. Nothing
 * is validated: status defaults to 0 and data to null when never set.
 */
package buiness.check.model.bean;

import java.util.List;

/**
 * Devices cancelled from a check order that can be taken back in.
 */
public class CheckRecoverDeviceListBean {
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
     * Static, so a DataBean can be created on its own without an outer CheckRecoverDeviceListBean
     * instance.
     */
    public static class DataBean {
        private String deviceid;
        private String devicecode;
        private String devicename;
        private String pictureurl;
        private String remark;
        /**
         * The selection lives in the item object itself, so it lasts as long as that object does,
         * not as long as any view showing it.
         */
        private boolean ivChosed;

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
        public String getPictureurl() {
            return pictureurl;
        }
        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }
        public String getRemark() {
            return remark;
        }
        public void setRemark(String remark) {
            this.remark = remark;
        }
        public boolean isIvChosed() {
            return ivChosed;
        }
        public void setIvChosed(boolean ivChosed) {
            this.ivChosed = ivChosed;
        }
    }
}
