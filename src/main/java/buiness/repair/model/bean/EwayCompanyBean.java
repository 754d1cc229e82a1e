/*
 * An answer envelope whose payload is the nested OpjsonBean. It is not the EwayCompanyBean the
 * company picker filters, which comes from another package.
 */
package buiness.repair.model.bean;

/**
 * Answer of the company summary: the number of units under the company.
 */
public class EwayCompanyBean {
    private boolean optag;
    private String opmsg;
    private OpjsonBean opjson;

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

    public OpjsonBean getOpjson() {
        return opjson;
    }

    public void setOpjson(OpjsonBean opjson) {
        this.opjson = opjson;
    }

    /**
     * Static, so it can be built without an outer instance; sum is a string that must be parsed
     * before arithmetic and may be null.
     */
    public static class OpjsonBean {
        private String sum;

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }
    }
}
