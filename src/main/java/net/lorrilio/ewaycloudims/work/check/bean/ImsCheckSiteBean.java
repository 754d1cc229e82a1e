/*
 * Carries a status code, a message and a list of sites. Each site has an id, name, location, url,
 * two String flags and the boolean choseShaw. Every field is a plain holder with no checks or
 * derived values.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

import java.util.List;

public class ImsCheckSiteBean {

    private int status;
    private String msg;
    /**
     * Null until setData runs; the entries keep whatever order the setter received.
     */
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

        private String siteId;
        private String siteName;
        private String siteLocation;
        private String siteUrl;
        /**
         * A String, not a boolean; no values are defined or checked here.
         */
        private String inspectTaskFlag;
        private String mEnableState;
        /**
         * The only boolean field, so it starts false on each new object until setChoseShaw changes
         * it.
         */
        private boolean choseShaw;

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getSiteLocation() {
            return siteLocation;
        }

        public void setSiteLocation(String siteLocation) {
            this.siteLocation = siteLocation;
        }

        public String getSiteUrl() {
            return siteUrl;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public String getInspectTaskFlag() {
            return inspectTaskFlag;
        }

        public void setInspectTaskFlag(String inspectTaskFlag) {
            this.inspectTaskFlag = inspectTaskFlag;
        }

        /**
         * The accessors put the field's lower-case m straight after get and set, so calling code
         * must spell them getmEnableState and setmEnableState exactly.
         */
        public String getmEnableState() {
            return mEnableState;
        }

        public void setmEnableState(String mEnableState) {
            this.mEnableState = mEnableState;
        }

        public boolean isChoseShaw() {
            return choseShaw;
        }

        public void setChoseShaw(boolean choseShaw) {
            this.choseShaw = choseShaw;
        }
    }
}
