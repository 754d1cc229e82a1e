package net.lorrilio.ewaycloudims.sys.bean;

/**
 * Body of app/monitor/alarm/company/list (no filter set).
 */
public class ImsGetWarnCompanyUpBean {
}
