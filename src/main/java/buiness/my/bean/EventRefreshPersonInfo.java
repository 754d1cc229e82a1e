/*
 * Carries one id; the no-argument constructor leaves it null, for code that sets it later through
 * setId.
 */
package buiness.my.bean;

/**
 * Posted when the user switched to another unit: its id.
 */
public class EventRefreshPersonInfo {
    private String id;

    public EventRefreshPersonInfo() {
    }

    public EventRefreshPersonInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
