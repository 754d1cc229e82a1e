/*
 * Response holder with a status, a message and a list of groups, each an id and a name; it stores
 * only what is set, and getData() returns null until then.
 */
package buiness.readdata.bean;

import java.util.List;

/**
 * Answer of app/meter/groups/data: the meter groups.
 */
public class MeterGroupCountBean {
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
     * Has the same two fields as a branch entry but is its own type, so neither can be passed
     * where the other is expected.
     */
    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
    }
}
