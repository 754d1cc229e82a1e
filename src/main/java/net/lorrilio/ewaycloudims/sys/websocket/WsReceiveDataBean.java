/*
 * Holds one push that fastjson decodes from the socket's data field. The outer bean carries the
 * kind and the id, DataBean carries the module, field, level, record time and raw value, and the
 * nested value class carries both an original form and a display form of the value. Fields are
 * filled by name through the setters, so the names must match the JSON keys.
 */
package net.lorrilio.ewaycloudims.sys.websocket;

/**
 * A push of the monitoring socket: its kind (SP_LATEST_DATA, SP_ALARM_DATA, SP ...), the id it
 * belongs to, and the pushed value of one field of a module (or its alarm level).
 */
public class WsReceiveDataBean {
    private String businessType;
    private String businessId;
    /**
     * Null when the push carries no data object.
     */
    private DataBean data;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String moduleId;
        private String fieldId;
        private String level;
        private String recTime;
        /**
         * Filled from its own key, apart from the originValue inside value; each comes only from
         * the push.
         */
        private String originVal;
        /**
         * Its type is the lower-case nested class below, so the field and its type share the name
         * value.
         */
        private value value;

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getFieldId() {
            return fieldId;
        }

        public void setFieldId(String fieldId) {
            this.fieldId = fieldId;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getRecTime() {
            return recTime;
        }

        public void setRecTime(String recTime) {
            this.recTime = recTime;
        }

        public String getOriginVal() {
            return originVal;
        }

        public void setOriginVal(String originVal) {
            this.originVal = originVal;
        }

        public value getValue() {
            return value;
        }

        public void setValue(value value) {
            this.value = value;
        }
    }

    /**
     * Pairs the raw reading with the text meant for display; either one is null when the push
     * leaves it out.
     */
    public static class value {
        private String originValue;
        private String showValue;

        public String getOriginValue() {
            return originValue;
        }

        public void setOriginValue(String originValue) {
            this.originValue = originValue;
        }

        public String getShowValue() {
            return showValue;
        }

        public void setShowValue(String showValue) {
            this.showValue = showValue;
        }
    }
}
