/*
 * Wraps the list of parts that one answer carries; the list is null until set.
 */
package buiness.device.model;

import java.util.List;

/**
 * A page of device parts.
 */
public class DevicePartListBean {
    private List<DevicePartBean> list;

    public List<DevicePartBean> getList() {
        return list;
    }

    public void setList(List<DevicePartBean> list) {
        this.list = list;
    }
}
