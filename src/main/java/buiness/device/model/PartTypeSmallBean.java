/*
 * Holds one answer of the part-unit call: optag, opmsg, and the list of units in opjson, each unit
 * an id and a name.
 */
package buiness.device.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the part-unit list: the units a part can be counted in.
 */
public class PartTypeSmallBean {
    private boolean optag;
    private String opmsg;
    /**
     * Stays null until set, so readers check it before looping.
     */
    private List<PartTypeSmall> opjson;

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

    public List<PartTypeSmall> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<PartTypeSmall> opjson) {
        this.opjson = opjson;
    }

    /**
     * Unlike the enclosing answer, each unit is Serializable, so a single unit can go into a
     * Bundle or Intent extra.
     */
    public static class PartTypeSmall implements Serializable {
        private String partId;
        private String partName;

        /**
         * The empty constructor lets a bean parser create a unit and then fill it through the
         * setters.
         */
        public PartTypeSmall() {
        }

        public PartTypeSmall(String partId, String partName) {
            this.partId = partId;
            this.partName = partName;
        }

        public String getPartId() {
            return partId;
        }

        public void setPartId(String partId) {
            this.partId = partId;
        }

        public String getPartName() {
            return partName;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }
    }
}
