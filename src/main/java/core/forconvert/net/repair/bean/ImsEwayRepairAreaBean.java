/*
 * Holds a status code, a message and a list of areaid and areaname pairs, both strings. Setters
 * store and getters return the given references with no checks, so duplicate ids are all kept.
 */
package core.forconvert.net.repair.bean;

import java.util.List;

/**
 * The repair areas.
 */
public class ImsEwayRepairAreaBean {
    private int status;
    private String msg;
    /**
     * Null until set; an empty list and null are not told apart here.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String areaid;
        private String areaname;

        public String getAreaid() {
            return areaid;
        }

        public void setAreaid(String areaid) {
            this.areaid = areaid;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }
    }
}
