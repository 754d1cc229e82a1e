/*
 * Extends BaseBeans and overrides getOpjson to return OpjsonBean, whose only field is tid. opjson
 * is also a public field, so it can be read or replaced without the accessors.
 */
package buiness.check.model.bean;

import core.bean.BaseBeans;

/**
 * The team (tid) that a check order is assigned to.
 */
public class CheckTeamBean extends BaseBeans {

    public OpjsonBean opjson;

    @Override
    public OpjsonBean getOpjson() {
        return opjson;
    }

    public void setOpjson(OpjsonBean opjson) {
        this.opjson = opjson;
    }


    public static class OpjsonBean {
        private String tid;

        public String getTid() {
            return tid;
        }
        public void setTid(String tid) {
            this.tid = tid;
        }
    }
}
