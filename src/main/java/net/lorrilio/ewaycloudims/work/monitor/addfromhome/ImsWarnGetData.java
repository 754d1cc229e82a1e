/*
 * Holds a response envelope whose DataBean describes one alarm setting: delays, count, interval,
 * an origin point and a fixed flag as strings, plus a list of level entries and a list of other
 * conditions. Each LevelsBean pairs min and max values with int minEnabled and maxEnabled fields.
 * Each OtherConditionBean ties a condition to an origin, an spId and a value map. Nothing here
 * converts, validates or derives values; everything reads back exactly as stored.
 */
package net.lorrilio.ewaycloudims.work.monitor.addfromhome;

import java.util.List;
import java.util.Map;

/**
 * The alarm setting of a monitoring point as the server returns it. Its data has the fields of
 * {@link ImsWarnSetData} (the setting as it is sent), but the server gives the level as a number,
 * the condition logic as a number, the alarm value as text and adds each condition's name and value
 * names, so the two stay separate classes.
 */
public class ImsWarnGetData {
    private DataBean data;
    private String msg;
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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
        private String id;
        private List<OtherConditionBean> otherCondition;
        /**
         * alarmCount, alarmDelay, alarmInterval and normalDelay are strings, so a caller needing
         * numbers must parse them and handle empty or null text.
         */
        private String alarmCount;
        private String alarmDelay;
        private String alarmInterval;
        private String alarmOriginPoint;
        /**
         * fixedFlag is a string, unlike the int flags inside the nested beans, so comparisons must
         * use string equality.
         */
        private String fixedFlag;
        /**
         * levels is null when unset. Its order is the order given, and nothing here sorts by level
         * or rejects two entries with the same level.
         */
        private List<LevelsBean> levels;
        private String normalDelay;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<OtherConditionBean> getOtherCondition() {
            return otherCondition;
        }

        public void setOtherCondition(List<OtherConditionBean> otherCondition) {
            this.otherCondition = otherCondition;
        }

        public String getAlarmCount() {
            return alarmCount;
        }

        public void setAlarmCount(String alarmCount) {
            this.alarmCount = alarmCount;
        }

        public String getAlarmDelay() {
            return alarmDelay;
        }

        public void setAlarmDelay(String alarmDelay) {
            this.alarmDelay = alarmDelay;
        }

        public String getAlarmInterval() {
            return alarmInterval;
        }

        public void setAlarmInterval(String alarmInterval) {
            this.alarmInterval = alarmInterval;
        }

        public String getAlarmOriginPoint() {
            return alarmOriginPoint;
        }

        public void setAlarmOriginPoint(String alarmOriginPoint) {
            this.alarmOriginPoint = alarmOriginPoint;
        }

        public String getFixedFlag() {
            return fixedFlag;
        }

        public void setFixedFlag(String fixedFlag) {
            this.fixedFlag = fixedFlag;
        }

        public List<LevelsBean> getLevels() {
            return levels;
        }

        public void setLevels(List<LevelsBean> levels) {
            this.levels = levels;
        }

        public String getNormalDelay() {
            return normalDelay;
        }

        public void setNormalDelay(String normalDelay) {
            this.normalDelay = normalDelay;
        }

        public static class LevelsBean {
            /**
             * maxEnabled and minEnabled are ints that read 0 when unset. The values beside them
             * are strings and stay stored even when the matching int is 0.
             */
            private int maxEnabled;
            private String maxValue;
            private int minEnabled;
            /**
             * Nothing checks that minValue is below maxValue; with minValue "10" and maxValue "5",
             * both are kept as given.
             */
            private String minValue;
            /**
             * level reads as 0 when unset, which cannot be told apart from a real level 0.
             */
            private int level;
            /**
             * value is a separate string beside the bounds; nothing here derives it from minValue
             * or maxValue.
             */
            private String value;

            public int getMaxEnabled() {
                return maxEnabled;
            }

            public void setMaxEnabled(int maxEnabled) {
                this.maxEnabled = maxEnabled;
            }

            public String getMaxValue() {
                return maxValue;
            }

            public void setMaxValue(String maxValue) {
                this.maxValue = maxValue;
            }

            public int getMinEnabled() {
                return minEnabled;
            }

            public void setMinEnabled(int minEnabled) {
                this.minEnabled = minEnabled;
            }

            public String getMinValue() {
                return minValue;
            }

            public void setMinValue(String minValue) {
                this.minValue = minValue;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Has every field of ImsAllowConditiaonSpData.DataBean plus alarmValue and enabled. The
         * two types are unrelated, so moving an entry from one to the other means copying it field
         * by field.
         */
        public static class OtherConditionBean {
            /**
             * alarmValue is stored as text, and nothing here checks it against the entries of
             * spValueMap.
             */
            private String alarmValue;
            private String originId;
            private int logic;
            private String originName;
            private Map<String, String> spValueMap;
            /**
             * enabled reads 0 when unset, so a condition built without it looks the same as one
             * explicitly set to 0.
             */
            private int enabled;
            private String id;
            private String spId;

            public String getAlarmValue() {
                return alarmValue;
            }

            public void setAlarmValue(String alarmValue) {
                this.alarmValue = alarmValue;
            }

            public String getOriginId() {
                return originId;
            }

            public void setOriginId(String originId) {
                this.originId = originId;
            }

            public int getLogic() {
                return logic;
            }

            public void setLogic(int logic) {
                this.logic = logic;
            }

            public String getOriginName() {
                return originName;
            }

            public void setOriginName(String originName) {
                this.originName = originName;
            }

            /**
             * Returns the stored map itself, so edits through it change this condition; it is null
             * when unset.
             */
            public Map<String, String> getSpValueMap() {
                return spValueMap;
            }

            public void setSpValueMap(Map<String, String> spValueMap) {
                this.spValueMap = spValueMap;
            }

            public int getEnabled() {
                return enabled;
            }

            public void setEnabled(int enabled) {
                this.enabled = enabled;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * spId is returned as stored; nothing here ties it to id or originId.
             */
            public String getSpId() {
                return spId;
            }

            public void setSpId(String spId) {
                this.spId = spId;
            }
        }
    }
}
