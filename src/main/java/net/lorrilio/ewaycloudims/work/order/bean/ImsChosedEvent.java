/*
 * An event that carries one chosen code-dictionary entry and an int flag telling the receiver
 * which field the choice is for.
 */
package net.lorrilio.ewaycloudims.work.order.bean;

import net.lorrilio.ewaycloudims.sys.bean.ImsBaseCodeDictionary;

public class ImsChosedEvent {

    private ImsBaseCodeDictionary.DataBean mData;
    /**
     * Set only through the constructor or setter; 0 if set to nothing else.
     */
    private int mFlag;
    public ImsBaseCodeDictionary.DataBean getmData() {
        return mData;
    }

    public void setmData(ImsBaseCodeDictionary.DataBean mData) {
        this.mData = mData;
    }

    public int getmFlag() {
        return mFlag;
    }

    public void setmFlag(int mFlag) {
        this.mFlag = mFlag;
    }

    public ImsChosedEvent(ImsBaseCodeDictionary.DataBean mData, int flag) {
        this.mData = mData;
        mFlag = flag;
    }

}
