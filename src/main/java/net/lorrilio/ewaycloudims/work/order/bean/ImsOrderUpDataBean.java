/*
 * Holds the fields of an order feedback submission: three float scores, an image string, advice
 * text, a deal flag and the business id and type.
 */
package net.lorrilio.ewaycloudims.work.order.bean;

/**
* @Description: Ims工单提交数据
*/

public class ImsOrderUpDataBean {
    /**
     * Float, so fractional values such as 4.5 can be kept; 0 until set.
     */
    private float attitudeScore;
    /**
     * A single string, not a list; no format is checked here.
     */
    private String imgs;
    private float timelinessScore;
    private String advice;
    /**
     * Int flag; 0 until set.
     */
    private int isDeal;
    private float technologyScore;
    /**
     * Together with businessType, names the record the feedback belongs to.
     */
    private String businessId;
    private String businessType;

    public float getAttitudeScore() {
        return attitudeScore;
    }

    public void setAttitudeScore(float attitudeScore) {
        this.attitudeScore = attitudeScore;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public float getTimelinessScore() {
        return timelinessScore;
    }

    public void setTimelinessScore(float timelinessScore) {
        this.timelinessScore = timelinessScore;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public int getIsDeal() {
        return isDeal;
    }

    public void setIsDeal(int isDeal) {
        this.isDeal = isDeal;
    }

    public float getTechnologyScore() {
        return technologyScore;
    }

    public void setTechnologyScore(float technologyScore) {
        this.technologyScore = technologyScore;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}
