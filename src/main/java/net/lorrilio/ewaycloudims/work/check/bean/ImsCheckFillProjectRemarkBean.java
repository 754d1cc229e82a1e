/*
 * Wraps one content string, which the constructor sets and setContent can still replace.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

/**
 * 检查备注填写完成后回传的备注内容
 */
public class ImsCheckFillProjectRemarkBean {

    private String content;

    /**
     * Declaring this constructor removes the implicit no-argument one.
     */
    public ImsCheckFillProjectRemarkBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
