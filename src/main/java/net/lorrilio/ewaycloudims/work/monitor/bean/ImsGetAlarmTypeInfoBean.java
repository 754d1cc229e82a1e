package net.lorrilio.ewaycloudims.work.monitor.bean;

import net.lorrilio.ewaycloudims.work.monitor.addfromhome.ImsWarnGetData;

/**
 * The alarm setting of a monitoring type: the same answer as a point's alarm setting, so its
 * DataBean, LevelsBean and OtherConditionBean are those of {@link ImsWarnGetData}.
 */
public class ImsGetAlarmTypeInfoBean extends ImsWarnGetData {
}
