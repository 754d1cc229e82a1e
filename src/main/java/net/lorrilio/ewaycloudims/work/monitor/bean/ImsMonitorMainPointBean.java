/*
 * Carries one point's current reading: a status code beside a single nested record. That record
 * holds the point's id, name, type, unit, update time, shown and raw values, and several
 * permission-style flags. All members are plain fields with getters and setters. Nothing here
 * derives one value from another, so keeping value and originValue consistent is up to whoever
 * fills the object.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

public class ImsMonitorMainPointBean {
    private DataBean data;
    /**
     * Primitive int: it reads 0 when never set.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A single record, not a list, so the outer object describes exactly one point.
     */
    public static class DataBean {
        private String dataType;
        /**
         * editPermission, isSecondConfirm and isWritable are Strings rather than booleans, so
         * tests on them compare text and must allow for null.
         */
        private String editPermission;
        private String id;
        private String isSecondConfirm;
        private String isWritable;
        /**
         * The only numeric field in the record. As an int it reads 0 when absent, which cannot be
         * told apart from a real level of 0.
         */
        private int level;
        private String name;
        /**
         * Held apart from value so both forms are kept; no conversion between the two happens
         * here.
         */
        private String originValue;
        private String typeName;
        private String unit;
        /**
         * Time stored as a plain string, with no parsing or format check.
         */
        private String updateTime;
        private String value;

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getEditPermission() {
            return editPermission;
        }

        public void setEditPermission(String editPermission) {
            this.editPermission = editPermission;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsSecondConfirm() {
            return isSecondConfirm;
        }

        public void setIsSecondConfirm(String isSecondConfirm) {
            this.isSecondConfirm = isSecondConfirm;
        }

        public String getIsWritable() {
            return isWritable;
        }

        public void setIsWritable(String isWritable) {
            this.isWritable = isWritable;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOriginValue() {
            return originValue;
        }

        public void setOriginValue(String originValue) {
            this.originValue = originValue;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
