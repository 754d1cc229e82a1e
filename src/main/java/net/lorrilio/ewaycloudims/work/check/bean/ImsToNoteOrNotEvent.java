/*
 * Packs the state of one checked item: a flag, a process status, a remark, a budget, an enable
 * state, a remote and a local remark image path, a list position, a detail id and a normal or
 * abnormal boolean. Every value is set through one ten-argument constructor and can be read or
 * replaced with its own getter and setter; toString prints most of them.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

public class ImsToNoteOrNotEvent {
    private String mFlag;
    private String processstatus;
    private String remark;
    private String mBudget;
    /**
     * The empty-string default is always replaced by the constructor, so after construction this
     * holds whatever enableState was passed, including null.
     */
    private String mEnableState = "";
    private String remarkImg;
    private String remarkImgLocal;
    private int position;
    private String detailId;
    /**
     * The accessors are named isNormal and setNormal, not after the field itself.
     */
    private boolean isNormal;

    /**
     * All ten arguments are positional and seven are Strings, so swapped arguments compile without
     * error; the order matches the field declarations, with position, detailId and isNormal last.
     */
    public ImsToNoteOrNotEvent(String mFlag, String processstatus, String remark,
                               String mBudget, String enableState, String remarkImg,
                               String remarkImgLocal, int position, String detailId,
                               boolean isNormal) {
        this.mFlag = mFlag;
        this.processstatus = processstatus;
        this.remark = remark;
        this.mBudget = mBudget;
        // The enableState parameter is stored in mEnableState, the only field whose name differs
        // from its parameter.
        this.mEnableState = enableState;
        this.remarkImg = remarkImg;
        this.remarkImgLocal = remarkImgLocal;
        this.position = position;
        this.detailId = detailId;
        this.isNormal = isNormal;
    }

    public String getmEnableState() {
        return mEnableState;
    }

    public void setmEnableState(String mEnableState) {
        this.mEnableState = mEnableState;
    }

    public boolean isNormal() {
        return isNormal;
    }

    public void setNormal(boolean normal) {
        isNormal = normal;
    }

    public String getmFlag() {
        return mFlag;
    }

    public void setmFlag(String mFlag) {
        this.mFlag = mFlag;
    }

    public String getProcessstatus() {
        return processstatus;
    }

    public void setProcessstatus(String processstatus) {
        this.processstatus = processstatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getmBudget() {
        return mBudget;
    }

    public void setmBudget(String mBudget) {
        this.mBudget = mBudget;
    }

    public String getRemarkImg() {
        return remarkImg;
    }

    public void setRemarkImg(String remarkImg) {
        this.remarkImg = remarkImg;
    }

    public String getRemarkImgLocal() {
        return remarkImgLocal;
    }

    public void setRemarkImgLocal(String remarkImgLocal) {
        this.remarkImgLocal = remarkImgLocal;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    /**
     * mEnableState is left out of this output, so logged instances do not show the enable state.
     */
    @Override
    public String toString() {
        return "ImsToNoteOrNotEvent{" +
                "mFlag='" + mFlag + '\'' +
                ", processstatus='" + processstatus + '\'' +
                ", remark='" + remark + '\'' +
                ", mBudget='" + mBudget + '\'' +
                ", remarkImg='" + remarkImg + '\'' +
                ", remarkImgLocal='" + remarkImgLocal + '\'' +
                ", position=" + position +
                ", detailId='" + detailId + '\'' +
                ", isNormal=" + isNormal +
                '}';
    }
}
