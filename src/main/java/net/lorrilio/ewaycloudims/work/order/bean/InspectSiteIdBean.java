/*
 * Wraps a status code and message around one DataBean holding an id and a name. The fields are
 * plain mutable values with no checks: an unset status reads 0 and an unset data reads null.
 * getData().getId() therefore needs a null check on data first.
 */
package net.lorrilio.ewaycloudims.work.order.bean;

public class InspectSiteIdBean {
    private DataBean data;
    private String msg;
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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
