/*
 * Wraps a fastjson JSONObject so it can be posted on the event bus. ImsCheckEXListFragment reads
 * its riskLevel, startTime and endTime keys to filter its list.
 */
package net.lorrilio.ewaycloudims.work.exception.bean;

import com.alibaba.fastjson.JSONObject;

    public class ImsExFilterBean {
        private JSONObject jsonbean;

        public ImsExFilterBean(JSONObject cmodel) {
            this.jsonbean = cmodel;
        }

        public JSONObject getJsonbean() {
            return jsonbean;
        }

        public void setJsonbean(JSONObject jsonbean) {
            this.jsonbean = jsonbean;
        }
    }
