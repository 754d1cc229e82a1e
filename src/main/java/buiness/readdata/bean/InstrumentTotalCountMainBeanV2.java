/*
 * Response holder with a status, a message and an untyped data field; because data is declared
 * Object, each reader must inspect and convert it per meter type itself.
 */
package buiness.readdata.bean;

/**
 * The meter statistics per meter type; data is a JSON object read per meter type.
 */
public class InstrumentTotalCountMainBeanV2 {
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
