/*
 * Holds one record's detail as a status code and a DataBean of nineteen String fields with paired
 * getters and setters. Every field, including ones whose names read as flags or numbers, is kept
 * as text exactly as set; nothing is parsed, converted or validated, and any field never set is
 * null.
 */
package net.lorrilio.ewaycloudims.work.warn.bean;

public class WarnDetailInfoBean {
    /**
     * Null until setData is called; getData() on a fresh instance returns null.
     */
    private DataBean data;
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
     * Static nested, so an instance can be created without an outer WarnDetailInfoBean.
     */
    public static class DataBean {
        private String spName;
        private String dataType;
        /**
         * alarmValue, normalValue, originValue and value are Strings, so comparing them as numbers
         * needs an explicit parse by the caller, which throws on null or non-numeric text.
         */
        private String alarmValue;
        private String deviceId;
        /**
         * doFlag is text as well; a check on it has to compare strings, and a missing value is
         * null.
         */
        private String doFlag;
        /**
         * editSpPermission, isSecondConfirm and isWritable are Strings rather than booleans, so
         * each caller decides how to read their text; calling equals on a constant string avoids a
         * NullPointerException when they are unset.
         */
        private String editSpPermission;
        private String id;
        private String isSecondConfirm;
        private String isWritable;
        private String moduleNo;
        private String normalValue;
        private String originValue;
        private String spId;
        private String spTypeUnit;
        private String alarmLevel;
        private String value;
        /**
         * workDate is plain text with no date type or format applied; ordering or parsing it is
         * left to the caller.
         */
        private String workDate;
        /**
         * workManName, workDate, doFlag and workMode also appear, with the same types, in
         * WarnHandleResultBean.DataBean.
         */
        private String workManName;
        private String workMode;

        public String getSpName() {
            return spName;
        }

        public void setSpName(String spName) {
            this.spName = spName;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getAlarmValue() {
            return alarmValue;
        }

        public void setAlarmValue(String alarmValue) {
            this.alarmValue = alarmValue;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDoFlag() {
            return doFlag;
        }

        public void setDoFlag(String doFlag) {
            this.doFlag = doFlag;
        }

        public String getEditSpPermission() {
            return editSpPermission;
        }

        public void setEditSpPermission(String editSpPermission) {
            this.editSpPermission = editSpPermission;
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

        public String getModuleNo() {
            return moduleNo;
        }

        public void setModuleNo(String moduleNo) {
            this.moduleNo = moduleNo;
        }

        public String getNormalValue() {
            return normalValue;
        }

        public void setNormalValue(String normalValue) {
            this.normalValue = normalValue;
        }

        public String getOriginValue() {
            return originValue;
        }

        public void setOriginValue(String originValue) {
            this.originValue = originValue;
        }

        public String getSpId() {
            return spId;
        }

        public void setSpId(String spId) {
            this.spId = spId;
        }

        public String getSpTypeUnit() {
            return spTypeUnit;
        }

        public void setSpTypeUnit(String spTypeUnit) {
            this.spTypeUnit = spTypeUnit;
        }

        public String getAlarmLevel() {
            return alarmLevel;
        }

        public void setAlarmLevel(String alarmLevel) {
            this.alarmLevel = alarmLevel;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getWorkDate() {
            return workDate;
        }

        public void setWorkDate(String workDate) {
            this.workDate = workDate;
        }

        public String getWorkManName() {
            return workManName;
        }

        public void setWorkManName(String workManName) {
            this.workManName = workManName;
        }

        public String getWorkMode() {
            return workMode;
        }

        public void setWorkMode(String workMode) {
            this.workMode = workMode;
        }
    }
}
