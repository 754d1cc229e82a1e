/*
 * Wraps a status, a message and a list of name and value pairs. All the pairs come back in the
 * order of the stored list, and that list is returned as the same object rather than a copy.
 */
package core.forconvert.bean;

import java.util.List;

/**
 * The modules shown at the top of the work page (name and value of each).
 */
public class ImsWorkTopMoudleBean {
    private int status;
    private String msg;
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

    /**
     * One entry of the list. Both name and value are Strings, so a numeric value must be parsed by
     * whoever reads it.
     */
    public static class DataBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
