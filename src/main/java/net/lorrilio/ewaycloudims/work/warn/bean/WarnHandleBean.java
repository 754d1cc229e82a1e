/*
 * Groups two values with plain getters and setters and no logic: an AlarmBean holding an alarm's
 * id and workModeId strings, and an ImsCreateOrderUpBean stored as repair. Both fields stay null
 * until set.
 */
package net.lorrilio.ewaycloudims.work.warn.bean;

import net.lorrilio.ewaycloudims.work.order.bean.ImsCreateOrderUpBean;

public class WarnHandleBean {

    private AlarmBean alarm;
    private ImsCreateOrderUpBean repair;

    public AlarmBean getAlarm() {
        return alarm;
    }

    public void setAlarm(AlarmBean alarm) {
        this.alarm = alarm;
    }

    public ImsCreateOrderUpBean getRepair() {
        return repair;
    }

    public void setRepair(ImsCreateOrderUpBean repair) {
        this.repair = repair;
    }

    /**
     * Static nested, so it can be created without an outer WarnHandleBean instance.
     */
    public static class AlarmBean {

        private String id;
        private String workModeId;

        public String getWorkModeId() {
            return workModeId;
        }

        public void setWorkModeId(String workModeId) {
            this.workModeId = workModeId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

}
