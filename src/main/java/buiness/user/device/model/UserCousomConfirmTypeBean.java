/*
 * Wraps the answer listing the confirmation types a customer may choose; each type is a name and
 * value pair.
 */
package buiness.user.device.model;

import java.util.List;

/**
 * Answer of the confirmation types a customer may choose.
 */
public class UserCousomConfirmTypeBean {
    private boolean optag;
    private String opmsg;
    /**
     * Null when the answer has no types.
     */
    private List<OpjsonBean> opjson;

    public boolean isOptag() {
        return optag;
    }

    public void setOptag(boolean optag) {
        this.optag = optag;
    }

    public String getOpmsg() {
        return opmsg;
    }

    public void setOpmsg(String opmsg) {
        this.opmsg = opmsg;
    }

    public List<OpjsonBean> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<OpjsonBean> opjson) {
        this.opjson = opjson;
    }

    /**
     * One choice: name is the text to show and value goes back with the choice; both are kept as
     * they come.
     */
    public static class OpjsonBean {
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
