/*
 * Holds a status code, a message and a list of UserDeviceHistoryBean entries, so the entry type
 * comes from the user device model rather than a nested class here.
 */
package core.forconvert.net.repair.bean;

import buiness.user.device.model.UserDeviceHistoryBean;
import java.util.List;

/**
 * The repair history of a device.
 */
public class EwayRepairHistorryBean {
    private int status;
    private String msg;
    /**
     * Null until set; returned uncopied.
     */
    private List<UserDeviceHistoryBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<UserDeviceHistoryBean> getData() {
        return data;
    }

    public void setData(List<UserDeviceHistoryBean> data) {
        this.data = data;
    }
}
