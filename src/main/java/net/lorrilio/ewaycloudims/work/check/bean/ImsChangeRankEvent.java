/*
 * Carries one type string, which stays null until setType is called.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

/**
 * 排行榜切换排序方式的事件
 */
public class ImsChangeRankEvent {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
