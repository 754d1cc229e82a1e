/*
 * Plain data holder for an alarm setting, shaped like the sample JSON in its doc comment. It has
 * top-level fields, one sp-type object, a list of per-value level rules and a list of extra
 * conditions on other origins. There is no logic here: every field is read and written only
 * through its getter and setter, and the field names are the same as the sample's keys. Numeric
 * quantities are kept as String, except the two enable flags in each level, which are int, and the
 * condition's alarmValue, which is boolean.
 */
package net.lorrilio.ewaycloudims.work.monitor.addfromhome;

import java.util.List;

public class ImsWarnSetData  {


    /**
     * id :
     * fixedFlag : 1
     * alarmOriginPoint : 1
     * spId : IMS_SP_C_J769
     * spType : {"id":""}
     * alarmDelay : 1200000
     * normalDelay : 1200000
     * alarmCount : 5
     * alarmInterval : 1200000
     * levels : [{"value":"0","delay":"60000","level":"一般报警","minValue":"0","minEnabled":1,"maxValue":"0","maxEnabled":1},{"value":"1","delay":"60000","level":"一般报警","minValue":"0","minEnabled":1,"maxValue":"0","maxEnabled":1},{"value":"2","delay":"60000","level":"一般报警","minValue":"0","minEnabled":1,"maxValue":"0","maxEnabled":1},{"value":"3","delay":"60000","level":"一般报警","minValue":"0","minEnabled":1,"maxValue":"0","maxEnabled":1},{"value":"4","delay":"60000","level":"一般报警","minValue":"0","minEnabled":1,"maxValue":"0","maxEnabled":1},{"value":"5","delay":"60000","level":"一般报警","minValue":"0","minEnabled":1,"maxValue":"0","maxEnabled":1},{"value":"6","delay":"60000","level":"一般报警","minValue":"0","minEnabled":1,"maxValue":"0","maxEnabled":1},{"value":"7","delay":"60000","level":"一般报警","minValue":"0","minEnabled":1,"maxValue":"0","maxEnabled":1},{"value":"8","delay":"60000","level":"低报","minValue":"0","minEnabled":1,"maxValue":"0","maxEnabled":1},{"value":"9","delay":"60000","level":"高报","minValue":"0","minEnabled":1,"maxValue":"0","maxEnabled":1},{"value":"10","delay":"60000","level":"重要报警","minValue":"0","minEnabled":1,"maxValue":"0","maxEnabled":1},{"value":"11","delay":"60000","level":"特急报警","minValue":"0","minEnabled":1,"maxValue":"0","maxEnabled":1}]
     * otherCondition : [{"originId":"INSTRUMENT_ORIGIN_K_S921_002","logic":"","alarmValue":"false"}]
     */

    private String id;
    /**
     * Sample value "1", held as a String.
     */
    private String fixedFlag;
    private String alarmOriginPoint;
    private String spId;
    private SpTypeBean spType;
    /**
     * The delays, count and interval are strings, so any arithmetic needs parsing by the caller
     * first.
     */
    private String alarmDelay;
    private String normalDelay;
    private String alarmCount;
    private String alarmInterval;
    /**
     * In the sample there is one entry per value from 0 through 11, each with its own delay, level
     * label and min/max bounds.
     */
    private List<LevelsBean> levels;
    /**
     * Extra conditions, each naming another origin, a logic string and an alarm value.
     */
    private List<OtherConditionBean> otherCondition;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFixedFlag() {
        return fixedFlag;
    }

    public void setFixedFlag(String fixedFlag) {
        this.fixedFlag = fixedFlag;
    }

    public String getAlarmOriginPoint() {
        return alarmOriginPoint;
    }

    public void setAlarmOriginPoint(String alarmOriginPoint) {
        this.alarmOriginPoint = alarmOriginPoint;
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public SpTypeBean getSpType() {
        return spType;
    }

    public void setSpType(SpTypeBean spType) {
        this.spType = spType;
    }

    public String getAlarmDelay() {
        return alarmDelay;
    }

    public void setAlarmDelay(String alarmDelay) {
        this.alarmDelay = alarmDelay;
    }

    public String getNormalDelay() {
        return normalDelay;
    }

    public void setNormalDelay(String normalDelay) {
        this.normalDelay = normalDelay;
    }

    public String getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(String alarmCount) {
        this.alarmCount = alarmCount;
    }

    public String getAlarmInterval() {
        return alarmInterval;
    }

    public void setAlarmInterval(String alarmInterval) {
        this.alarmInterval = alarmInterval;
    }

    public List<LevelsBean> getLevels() {
        return levels;
    }

    public void setLevels(List<LevelsBean> levels) {
        this.levels = levels;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this object.
     */
    public List<OtherConditionBean> getOtherCondition() {
        return otherCondition;
    }

    public void setOtherCondition(List<OtherConditionBean> otherCondition) {
        this.otherCondition = otherCondition;
    }

    /**
     * Holds only an id; in the sample that id is empty.
     */
    public static class SpTypeBean {
        /**
         * id :
         */

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * One rule per value, with a delay, a level label, and min and max bounds, each bound having
     * its own enable flag.
     */
    public static class LevelsBean {
        /**
         * value : 0
         * delay : 60000
         * level : 一般报警
         * minValue : 0
         * minEnabled : 1
         * maxValue : 0
         * maxEnabled : 1
         */

        private String value;
        private String delay;
        private String level;
        private String minValue;
        /**
         * Enable flags are int, not boolean; the sample uses 1 for both.
         */
        private int minEnabled;
        private String maxValue;
        private int maxEnabled;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDelay() {
            return delay;
        }

        public void setDelay(String delay) {
            this.delay = delay;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getMinValue() {
            return minValue;
        }

        public void setMinValue(String minValue) {
            this.minValue = minValue;
        }

        public int getMinEnabled() {
            return minEnabled;
        }

        public void setMinEnabled(int minEnabled) {
            this.minEnabled = minEnabled;
        }

        public String getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(String maxValue) {
            this.maxValue = maxValue;
        }

        public int getMaxEnabled() {
            return maxEnabled;
        }

        public void setMaxEnabled(int maxEnabled) {
            this.maxEnabled = maxEnabled;
        }
    }

    /**
     * Condition tied to another monitoring origin; it carries only id, logic and alarm value,
     * unlike the richer condition bean edited by ImsLiwaiItemView.
     */
    public static class OtherConditionBean {
        /**
         * originId : INSTRUMENT_ORIGIN_K_S921_002
         * logic :
         * alarmValue : false
         */

        private String originId;
        private String logic;
        /**
         * Boolean here, while the condition bean edited in ImsLiwaiItemView stores the same idea
         * as the String "true" or "false", so moving data between them needs an explicit
         * conversion.
         */
        private boolean alarmValue;

        public String getOriginId() {
            return originId;
        }

        public void setOriginId(String originId) {
            this.originId = originId;
        }


        /**
         * A boolean field uses the is-prefixed getter instead of get.
         */
        public boolean isAlarmValue() {
            return alarmValue;
        }

        public void setAlarmValue(boolean alarmValue) {
            this.alarmValue = alarmValue;
        }

        /**
         * The sample shows logic as an empty string.
         */
        public String getLogic() {
            return logic;
        }

        public void setLogic(String logic) {
            this.logic = logic;
        }
    }
}
