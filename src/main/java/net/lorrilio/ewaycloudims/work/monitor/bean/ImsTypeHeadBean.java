/*
 * Holds a list of device-type headers, each with a name, an id, an alarm marker and a list of
 * field descriptions. The outer object adds a message and an int status. Nothing here sorts,
 * deduplicates or checks either list.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

import java.util.List;

public class ImsTypeHeadBean {
    private List<DataBean> data;
    private String msg;
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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
        private String deviceTypeName;
        private String deviceTypeId;
        /**
         * The alarm marker is a string, like the level in ImsChangeAlertBean, so testing it means
         * comparing text and allowing for null.
         */
        private String isAlarm;
        /**
         * A List rather than a map, so field order is kept as given and the same field may appear
         * twice.
         */
        private List<FieldBean> field;

        public String getDeviceTypeName() {
            return deviceTypeName;
        }

        public void setDeviceTypeName(String deviceTypeName) {
            this.deviceTypeName = deviceTypeName;
        }

        public String getDeviceTypeId() {
            return deviceTypeId;
        }

        public void setDeviceTypeId(String deviceTypeId) {
            this.deviceTypeId = deviceTypeId;
        }

        public String getIsAlarm() {
            return isAlarm;
        }

        public void setIsAlarm(String isAlarm) {
            this.isAlarm = isAlarm;
        }

        public List<FieldBean> getField() {
            return field;
        }

        public void setField(List<FieldBean> field) {
            this.field = field;
        }

        /**
         * One field description: its id, display name and unit, all strings. The unit is not used
         * to convert anything here.
         */
        public static class FieldBean {
            private String fieldId;
            private String fieldName;
            private String unit;

            public String getFieldId() {
                return fieldId;
            }

            public void setFieldId(String fieldId) {
                this.fieldId = fieldId;
            }

            public String getFieldName() {
                return fieldName;
            }

            public void setFieldName(String fieldName) {
                this.fieldName = fieldName;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }
}
