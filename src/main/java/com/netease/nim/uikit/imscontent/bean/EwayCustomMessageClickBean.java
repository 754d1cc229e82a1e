/*
 * Event naming what a tapped custom message should open: type and id select the target and params
 * carry extra string values. All three are plain nullable fields that the poster fills.
 */
package com.netease.nim.uikit.imscontent.bean;

import java.util.Map;

/**
 * Posted when an app message is clicked: the screen to open is named by type and id, with params.
 */
public class EwayCustomMessageClickBean {
    private String id;
    private String type;
    private Map<String, String> params;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
