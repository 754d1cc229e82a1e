/*
 * Wraps one search string so it can be passed around as a single object.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

/**
 * 搜索框提交的搜索内容
 */
public class ImsCheckSearchBean {

    private String value;

    /**
     * Leaves value null until setValue is called.
     */
    public ImsCheckSearchBean() {
    }

    public ImsCheckSearchBean(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
