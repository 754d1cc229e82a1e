/*
 * Carries a normal count, an abnormal count and an int flag, fixed at construction and changeable
 * through setters.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

public class ImsCheckResultRefreshEvent {
    /**
     * The -1 initialisers never survive, because the only constructor overwrites both counts.
     */
    private int mAbnormalNum = -1;
    private int mNormalNum = -1;
    private int flag;

    /**
     * Takes the normal count before the abnormal count, the reverse of the field order, so call
     * sites must match this order.
     */
    public ImsCheckResultRefreshEvent(int mNormalNum, int mAbnormalNum,int flag) {
        this.mAbnormalNum = mAbnormalNum;
        this.mNormalNum = mNormalNum;
        this.flag=flag;
    }

    public int getmAbnormalNum() {
        return mAbnormalNum;
    }

    public void setmAbnormalNum(int mAbnormalNum) {
        this.mAbnormalNum = mAbnormalNum;
    }

    public int getmNormalNum() {
        return mNormalNum;
    }

    public void setmNormalNum(int mNormalNum) {
        this.mNormalNum = mNormalNum;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
