/*
 * Pairs ewaytoken with datajson, which is typed Object so any value fits. Readers get it back as
 * Object and must cast it themselves.
 */
package buiness.repair.model.bean;

/**
 * The request of the order save call: the token and the order data.
 */
public class SaveBean {
    private String ewaytoken;
    private Object datajson;

    public String getEwaytoken() {
        return ewaytoken;
    }

    public void setEwaytoken(String ewaytoken) {
        this.ewaytoken = ewaytoken;
    }

    public Object getDatajson() {
        return datajson;
    }

    public void setDatajson(Object datajson) {
        this.datajson = datajson;
    }
}
