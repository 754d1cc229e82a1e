/*
 * Carries a status code, a message and a list of exception records. Each record holds an id,
 * content, two separate advice fields, a location, an image value, a local path, a created date, a
 * process status, and a risk id, level and name. All of them are Strings with no checks, so
 * interpreting status and level values is left to callers.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

import java.util.List;

public class ImsExceptionBean {

    private int status;
    private String msg;
    /**
     * Null until setData runs; the entries keep the order of the list that was set.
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

        private String id;
        private String content;
        /**
         * advise and advice are two separate fields with their own accessors; setting one never
         * changes the other, so code reading one will not see a value stored in the other.
         */
        private String advise;
        private String advice;
        private String location;
        /**
         * img and localPath are stored independently; nothing here links one to the other.
         */
        private String img;
        private String localPath;
        private String createdDate;
        /**
         * Kept as a String; no set of allowed values is defined here.
         */
        private String processStatus;
        private String riskId;
        /**
         * riskLevel and riskName are separate from riskId and from each other, and nothing keeps
         * the three consistent.
         */
        private String riskLevel;
        private String riskName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdvise() {
            return advise;
        }

        public void setAdvise(String advise) {
            this.advise = advise;
        }

        public String getAdvice() {
            return advice;
        }

        public void setAdvice(String advice) {
            this.advice = advice;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getProcessStatus() {
            return processStatus;
        }

        public void setProcessStatus(String processStatus) {
            this.processStatus = processStatus;
        }

        public String getRiskId() {
            return riskId;
        }

        public void setRiskId(String riskId) {
            this.riskId = riskId;
        }

        public String getRiskLevel() {
            return riskLevel;
        }

        public void setRiskLevel(String riskLevel) {
            this.riskLevel = riskLevel;
        }

        public String getRiskName() {
            return riskName;
        }

        public void setRiskName(String riskName) {
            this.riskName = riskName;
        }
    }
}
