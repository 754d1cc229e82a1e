/*
 * Carries the ids of the companies the user chose, from the picker to whoever listens for this
 * event.
 */
package buiness.user.device.model;

import java.util.List;

/**
 * Posted with the companies chosen for the device documents.
 */
public class DeviceDocChoseCompanyEvent {
    private List<String> chosedids;

    /**
     * Leaves the id list null until setChosedids is called.
     */
    public DeviceDocChoseCompanyEvent() {
    }

    /**
     * Keeps the given list reference, so later changes to that list show through.
     */
    public DeviceDocChoseCompanyEvent(List<String> chosedids) {
        this.chosedids = chosedids;
    }

    public List<String> getChosedids() {
        return chosedids;
    }

    public void setChosedids(List<String> chosedids) {
        this.chosedids = chosedids;
    }
}
