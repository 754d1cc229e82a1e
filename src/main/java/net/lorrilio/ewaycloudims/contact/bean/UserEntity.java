/*
 * One contact in an index-sorted list. It implements the indexablerv IndexableEntity callbacks so
 * that the library can read the name to index and write back its pinyin. The name doubles as the
 * index field, so getFieldIndexBy/setFieldIndexBy and getNick/setNick read and write the same nick
 * value.
 */
package net.lorrilio.ewaycloudims.contact.bean;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 通讯录中的一个联系人，按昵称建立拼音索引
 */
public class UserEntity implements IndexableEntity {

    private String id;
    private String nick;
    private String pinyin;
    private String headImg;
    private String mobile;
    private String dept;
    private String position;
    private String companyName;
    /**
     * A String, not a boolean, like the field of the same name on the contact beans.
     */
    private String isRepairman;

    @Override
    public String getFieldIndexBy() {
        return nick;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // Overwrites nick, so anything that calls it changes the displayed name too.
        this.nick = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        // Stores into the same field as setPinyin; whichever is called last wins.
        this.pinyin = pinyin;
    }

    @Override
    public String toString() {
        // Prints only id, nick, dept and mobile, leaving out headImg, pinyin, position,
        // companyName and isRepairman.
        return "UserEntity{id=" + id + ", nick=" + nick + ", dept=" + dept + ", mobile=" + mobile + "}";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getIsRepairman() {
        return isRepairman;
    }

    public void setIsRepairman(String isRepairman) {
        this.isRepairman = isRepairman;
    }
}
