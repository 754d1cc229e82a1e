/*
 * Event object carrying an optional search string; the no-argument constructor leaves it null, and
 * getSearchstr then returns null.
 */
package buiness.user.device.event;

/**
 * Posted with the search text of the device list.
 */
public class OnEventDeviceListRefresh {
    private String searchstr;

    public OnEventDeviceListRefresh() {
    }

    public OnEventDeviceListRefresh(String searchstr) {
        this.searchstr = searchstr;
    }

    public String getSearchstr() {
        return searchstr;
    }
}
