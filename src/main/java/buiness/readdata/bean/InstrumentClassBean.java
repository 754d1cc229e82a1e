/*
 * Holds the filter classes as a list of groups, each group a list of OpjsonBean items of id, name
 * and value, next to a status and msg. The nested lists are kept as given; data is null until set.
 */
package buiness.readdata.bean;

import java.util.List;

/**
 * The meter classes of the filter, in groups (app/meter/condition).
 */
public class InstrumentClassBean {
    private int status;
    private String msg;
    /**
     * The outer list holds the groups and each inner list holds the items of one group, so
     * data.get(1).get(0) is the first item of the second group.
     */
    private List<List<OpjsonBean>> data;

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
    public List<List<OpjsonBean>> getData() {
        return data;
    }
    public void setData(List<List<OpjsonBean>> data) {
        this.data = data;
    }

    public static class OpjsonBean {
        private String id;
        private String name;
        /**
         * Kept separate from id and name; each of the three is stored and returned unchanged.
         */
        private String value;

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
        public String getValue() {
            return value;
        }
        public void setValue(String value) {
            this.value = value;
        }
    }
}
