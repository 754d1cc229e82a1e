/*
 * Groups selection values as three lists of strings, a page number and a search text, with plain
 * getters and setters and no checks.
 */
package net.lorrilio.ewaycloudims.work.device.bean;

import java.util.List;

public class ImsUpDeviceBean {
    /**
     * Null until set, so a null list and an empty list are two different states here.
     */
    private List<String> brand;
    private List<String> company;
    private List<String> deviceType;
    /**
     * Defaults to 0 when never set.
     */
    private int curPage;
    private String searchValue;

    public List<String> getBrand() {
        return brand;
    }

    public void setBrand(List<String> brand) {
        this.brand = brand;
    }

    public List<String> getCompany() {
        return company;
    }

    public void setCompany(List<String> company) {
        this.company = company;
    }

    public List<String> getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(List<String> deviceType) {
        this.deviceType = deviceType;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }
}
