/*
 * Request body with four strings: a type, the isPush flag, a day and a time. Nothing here parses
 * or checks them, so pushDay and pushTime go out in whatever format the caller set.
 */
package buiness.readdata.bean;

/**
 * Body of app/meter/push/setting: the reminder setting saved.
 */
public class InstrumentUpSetDataBean {
    private String type;
    private String isPush;
    private String pushDay;
    private String pushTime;

    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getIsPush() {
        return isPush;
    }
    public void setIsPush(String isPush) {
        this.isPush = isPush;
    }
    public String getPushDay() {
        return pushDay;
    }
    public void setPushDay(String pushDay) {
        this.pushDay = pushDay;
    }
    public String getPushTime() {
        return pushTime;
    }
    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }
}
