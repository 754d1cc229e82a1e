/*
 * Wraps a status, a message and a list of devices of one inspection order. Each device entry
 * reuses the position type of BoxCheckServerJobBean, so the device data and the check positions
 * share one type across both parts of the program. All the lists are held by reference and are
 * null until set.
 */
package core.forconvert.net.check.bean;

import buiness.check.boxcheck.bean.BoxCheckServerJobBean;
import java.util.List;

/**
 * The devices of an inspection order with their check positions.
 */
public class EwayCheckOrderDetailBean {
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
     * One device of the order. All fields are Strings except ccnt, which is an int and reads 0
     * when unset.
     */
    public static class DataBean {
        /**
         * The only numeric field in the entry; being a primitive, it cannot be null.
         */
        private int ccnt;
        private String deviceid;
        private String devicecode;
        private String devicename;
        private String devicemodel;
        private String devicelabel;
        private String devicetypeid;
        private String devicetypename;
        private String idencode;
        /**
         * The picture location and the place date are kept as raw Strings; no URL or date parsing
         * happens here.
         */
        private String pictureurl;
        private String placedate;
        private String producecode;
        /**
         * A String, so any flag test on it is a text comparison.
         */
        private String recordflag;
        /**
         * Typed with the nested PositionBean of BoxCheckServerJobBean, so changing that class
         * changes the shape of this list as well.
         */
        private List<BoxCheckServerJobBean.OpjsonBean.PartsBean.PositionBean> position;

        public int getCcnt() {
            return ccnt;
        }

        public void setCcnt(int ccnt) {
            this.ccnt = ccnt;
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

        public String getDevicelabel() {
            return devicelabel;
        }

        public void setDevicelabel(String devicelabel) {
            this.devicelabel = devicelabel;
        }

        public String getDevicetypeid() {
            return devicetypeid;
        }

        public void setDevicetypeid(String devicetypeid) {
            this.devicetypeid = devicetypeid;
        }

        public String getDevicetypename() {
            return devicetypename;
        }

        public void setDevicetypename(String devicetypename) {
            this.devicetypename = devicetypename;
        }

        public String getIdencode() {
            return idencode;
        }

        public void setIdencode(String idencode) {
            this.idencode = idencode;
        }

        public String getPictureurl() {
            return pictureurl;
        }

        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }

        public String getPlacedate() {
            return placedate;
        }

        public void setPlacedate(String placedate) {
            this.placedate = placedate;
        }

        public String getProducecode() {
            return producecode;
        }

        public void setProducecode(String producecode) {
            this.producecode = producecode;
        }

        public String getRecordflag() {
            return recordflag;
        }

        public void setRecordflag(String recordflag) {
            this.recordflag = recordflag;
        }

        /**
         * Returns the stored list itself, so adding or removing positions through it alters this
         * entry.
         */
        public List<BoxCheckServerJobBean.OpjsonBean.PartsBean.PositionBean> getPosition() {
            return position;
        }

        /**
         * Stores the caller's list without copying it.
         */
        public void setPosition(List<BoxCheckServerJobBean.OpjsonBean.PartsBean.PositionBean> position) {
            this.position = position;
        }
    }
}
