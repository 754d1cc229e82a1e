/*
 * Mirrors a server answer in three parts: a boolean optag, a message string opmsg and the payload
 * opjson. The nested OpjsonBean splits the payload into per-project content counts and
 * per-device-type device counts.
 */
package buiness.check.model.bean;

import java.util.List;

/**
 * Counts of an order's check contents and devices.
 */
public class CheckDetailPartsBean {
    private boolean optag;
    private String opmsg;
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

    /**
     * Each list is null until set, so a missing part of the payload gives null rather than an
     * empty list.
     */
    public static class OpjsonBean {
        private List<CheckContentDetail> checkcontentlist;
        private List<CheckDeviceDetail> devicelist;

        public List<CheckContentDetail> getCheckcontentlist() {
            return checkcontentlist;
        }
        public void setCheckcontentlist(List<CheckContentDetail> checkcontentlist) {
            this.checkcontentlist = checkcontentlist;
        }
        public List<CheckDeviceDetail> getDevicelist() {
            return devicelist;
        }
        public void setDevicelist(List<CheckDeviceDetail> devicelist) {
            this.devicelist = devicelist;
        }
    }
}
