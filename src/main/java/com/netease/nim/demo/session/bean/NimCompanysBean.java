/*
 * Serializable, so it can be passed in Intents or Bundles between screens; every field is stored
 * and returned by reference, with no checks.
 */
package com.netease.nim.demo.session.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A company the user may message in (UserInfo.companys); chosed marks the one picked in the list.
 */
public class NimCompanysBean implements Serializable {
    private String id;
    private String name;
    private String type;
    /**
     * Kept as text; its values are not checked here.
     */
    private String isdefault;
    /**
     * The element type is Object: whatever the JSON parser produced for each entry is kept
     * unchanged, so readers must cast the entries.
     */
    private List<Object> devicetypelist;
    private List<Object> repaircompanylist;
    /**
     * Defaults to false and is serialized along with the data fields.
     */
    private boolean chosed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public List<Object> getDevicetypelist() {
        return devicetypelist;
    }

    public void setDevicetypelist(List<Object> devicetypelist) {
        this.devicetypelist = devicetypelist;
    }

    public List<Object> getRepaircompanylist() {
        return repaircompanylist;
    }

    public void setRepaircompanylist(List<Object> repaircompanylist) {
        this.repaircompanylist = repaircompanylist;
    }

    public boolean isChosed() {
        return chosed;
    }

    public void setChosed(boolean chosed) {
        this.chosed = chosed;
    }
}
