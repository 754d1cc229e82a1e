/*
 * Wraps a list answer: status and msg describe the call, and data holds the entries, each a
 * DataBean of id, name and value strings.
 */
package net.lorrilio.ewaycloudims.sys.bean;

import java.util.List;

/**
 * A dictionary of base codes (id, name, value).
 */
public class ImsBaseCodeDictionary {
    private int status;
    private String msg;
    /**
     * null when the answer carries no list, so callers that loop over it must check first.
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

    /**
     * Static nested, so an entry can be created without an outer instance.
     */
    public static class DataBean {
        private String id;
        private String name;
        /**
         * Kept as text, so any comparison of values is a string comparison.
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
