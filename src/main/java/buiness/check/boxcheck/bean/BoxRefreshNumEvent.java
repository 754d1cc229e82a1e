/*
 * Holds the two values of that recount request. The constructor fills them, and the getters and
 * setters read and change them without any checks.
 */
package buiness.check.boxcheck.bean;

/**
 * Asks the device lists to recount the checked items (mFlag 1 from a content screen, 2 passed on by
 * the project list) for a device type.
 */
public class BoxRefreshNumEvent {
    /**
     * Not validated, so values other than 1 and 2 pass through unchanged.
     */
    private int mFlag;
    private String devicetypeid;

    public BoxRefreshNumEvent(int mFlag, String devicetypeid) {
        this.mFlag = mFlag;
        this.devicetypeid = devicetypeid;
    }

    public int getmFlag() {
        return mFlag;
    }
    public void setmFlag(int mFlag) {
        this.mFlag = mFlag;
    }
    public String getDevicetypeid() {
        return devicetypeid;
    }
    public void setDevicetypeid(String devicetypeid) {
        this.devicetypeid = devicetypeid;
    }
}
