/*
 * A request bean that holds a module id, an alarmEnabled int, and begin and end times. It has
 * plain accessors and performs no validation.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

/**
 * 忽略报警时间reqBean
 */

public class ImsMonitorToggleAlarmBean {
    /**
     * This is an int rather than a boolean and defaults to 0 when never set. Any int value is
     * accepted.
     */
    private int alarmEnabled;
    /**
     * Times are kept as unparsed strings and default to null. Nothing here checks their format or
     * that begin comes before end.
     */
    private String ignoreAlarmBeginTime;
    private String ignoreAlarmEndTime;
    private String moduleId;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public int getAlarmEnabled() {
        return alarmEnabled;
    }

    public void setAlarmEnabled(int alarmEnabled) {
        this.alarmEnabled = alarmEnabled;
    }

    public String getIgnoreAlarmBeginTime() {
        return ignoreAlarmBeginTime;
    }

    public void setIgnoreAlarmBeginTime(String ignoreAlarmBeginTime) {
        this.ignoreAlarmBeginTime = ignoreAlarmBeginTime;
    }

    public String getIgnoreAlarmEndTime() {
        return ignoreAlarmEndTime;
    }

    public void setIgnoreAlarmEndTime(String ignoreAlarmEndTime) {
        this.ignoreAlarmEndTime = ignoreAlarmEndTime;
    }
}
