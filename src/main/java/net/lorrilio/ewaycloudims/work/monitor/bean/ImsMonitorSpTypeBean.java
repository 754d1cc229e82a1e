package net.lorrilio.ewaycloudims.work.monitor.bean;

import java.util.List;

public class ImsMonitorSpTypeBean {
    private List<String> data;
    private int status;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
