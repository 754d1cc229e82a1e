/*
 * Holds one checklist record: ids, content text, standard and risk fields, start and end values,
 * remarks and a list of images. ImsProcedureDetailListBean and
 * ImsProjectTaskDetailFindByTaskIdBean both use it as their element type, so a change here changes
 * both replies. Nearly every field is a String, flags and numbers included, so callers do their
 * own parsing; only takePhoto is an int, and it reads 0 when unset. Getters hand out the stored
 * references, so the imgs list a caller receives is the very one this record keeps.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.bean;

import java.util.List;

public class ImsProcedureSubmintDetailsBean {
    /**
     * This is null until set. Each ImgsBean has both a url and a localPath, and nothing here fills
     * one from the other.
     */
    private List<ImgsBean> imgs;
    private String id;
    private String content;
    private String standardType;
    /**
     * The risk flag is held as text, not a boolean, so callers compare it to the exact string they
     * expect.
     */
    private String riskFlag;
    private String status;
    /**
     * remarkImg and remarkImgLocal are two separate String fields. Nothing here keeps them in
     * step, so whoever sets one decides what the other should hold.
     */
    private String remarkImg;
    private String enabled;
    private String remarkImgLocal;
    private String guidance;
    /**
     * The inspection result is stored as text with no check on its value.
     */
    private String inspectResult;
    private String budget;
    private String processStatus;
    private String remark;
    /**
     * This is the record's only int field. It reads 0 when unset, and this class does not check
     * any other value set on it.
     */
    private int takePhoto;
    /**
     * endValue and endingValue are separate fields, as are startValue and startingValue. They have
     * no link to each other, so reading one never returns what was set on the other.
     */
    private String endValue;
    /**
     * This is a String distinct from id. Setting one leaves the other untouched.
     */
    private String idTempCache;
    /**
     * Unlike the imgs list, this is held as one String and is returned exactly as set.
     */
    private String referenceImgs;
    private String standardValue;
    private String startValue;
    /**
     * contentId and contentName exist alongside content. All three are stored independently.
     */
    private String contentId;
    private String contentName;
    private String endingValue;
    /**
     * riskId, riskValue and riskWeightId are three independent Strings, and no setter derives one
     * from another.
     */
    private String riskId;
    private String riskValue;
    private String riskWeightId;
    private String startingValue;
    private String unit;

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }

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

    public String getStandardType() {
        return standardType;
    }

    public void setStandardType(String standardType) {
        this.standardType = standardType;
    }

    public String getRiskFlag() {
        return riskFlag;
    }

    public void setRiskFlag(String riskFlag) {
        this.riskFlag = riskFlag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemarkImg() {
        return remarkImg;
    }

    public void setRemarkImg(String remarkImg) {
        this.remarkImg = remarkImg;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getRemarkImgLocal() {
        return remarkImgLocal;
    }

    public void setRemarkImgLocal(String remarkImgLocal) {
        this.remarkImgLocal = remarkImgLocal;
    }

    public String getGuidance() {
        return guidance;
    }

    public void setGuidance(String guidance) {
        this.guidance = guidance;
    }

    public String getInspectResult() {
        return inspectResult;
    }

    public void setInspectResult(String inspectResult) {
        this.inspectResult = inspectResult;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getTakePhoto() {
        return takePhoto;
    }

    public void setTakePhoto(int takePhoto) {
        this.takePhoto = takePhoto;
    }

    public String getEndValue() {
        return endValue;
    }

    public void setEndValue(String endValue) {
        this.endValue = endValue;
    }

    public String getIdTempCache() {
        return idTempCache;
    }

    public void setIdTempCache(String idTempCache) {
        this.idTempCache = idTempCache;
    }

    public String getReferenceImgs() {
        return referenceImgs;
    }

    public void setReferenceImgs(String referenceImgs) {
        this.referenceImgs = referenceImgs;
    }

    public String getStandardValue() {
        return standardValue;
    }

    public void setStandardValue(String standardValue) {
        this.standardValue = standardValue;
    }

    public String getStartValue() {
        return startValue;
    }

    public void setStartValue(String startValue) {
        this.startValue = startValue;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getEndingValue() {
        return endingValue;
    }

    public void setEndingValue(String endingValue) {
        this.endingValue = endingValue;
    }

    public String getRiskId() {
        return riskId;
    }

    public void setRiskId(String riskId) {
        this.riskId = riskId;
    }

    public String getRiskValue() {
        return riskValue;
    }

    public void setRiskValue(String riskValue) {
        this.riskValue = riskValue;
    }

    public String getRiskWeightId() {
        return riskWeightId;
    }

    public void setRiskWeightId(String riskWeightId) {
        this.riskWeightId = riskWeightId;
    }

    public String getStartingValue() {
        return startingValue;
    }

    public void setStartingValue(String startingValue) {
        this.startingValue = startingValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * One image entry. Because it is a static nested class, it can be built without an outer
     * record.
     */
    public static class ImgsBean {
        private String id;
        private String url;
        private String createdDate;
        /**
         * Stored next to url. A caller choosing which one to show must check each for null.
         */
        private String localPath;
        private String remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
