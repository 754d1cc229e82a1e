/*
 * An event that reports a change in a part's quantity: a flag string, the row position, the new
 * amount and, optionally, a second amount.
 */
package net.lorrilio.ewaycloudims.work.order.bean;

/**
 * @Description: 备件数量修改通知
 */
public class ImsPartsAddEvent {
    /**
     * Leaves beetweenNum at 0, so receivers can't tell an unset value from a real 0.
     */
    public ImsPartsAddEvent(String flag, int position, float num) {
        this.flag = flag;
        this.position = position;
        this.num = num;
    }
    /**
     * The second float is beetweenNum and the last one is num; their order differs from the field
     * order below.
     */
    public ImsPartsAddEvent(String flag, int position,float beetweenNum, float num) {
        this.flag = flag;
        this.position = position;
        this.num = num;
        this.beetweenNum = beetweenNum;
    }
    private String flag;
    private int position;
    /**
     * Float, so fractional quantities such as 1.5 are kept.
     */
    private float num;
    private float beetweenNum;

    public String getFlag() {
        return flag;
    }

    public float getNum() {
        return num;
    }

    public void setNum(float num) {
        this.num = num;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public float getBeetweenNum() {
        return beetweenNum;
    }

    public void setBeetweenNum(float beetweenNum) {
        this.beetweenNum = beetweenNum;
    }
}
