/*
 * Response holder whose data is typed as plain Object, so its shape is not fixed here and each
 * reader must cast or convert it before use; status and msg sit beside it.
 */
package buiness.readdata.bean;

/**
 * Answer of /energy/meter/statistics/count (the first statistics version): the counts by meter type.
 */
public class InstrumentTotalCountMainBean {
    private int status;
    private String msg;
    private Object data;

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
    public Object getData() {
        return data;
    }
    public void setData(Object data) {
        this.data = data;
    }
}
