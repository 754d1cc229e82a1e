/*
 * Event holding the chosen person's int type, string id, and name and picture; it is filled by the
 * four-argument constructor or by setters after the empty one.
 */
package buiness.system.model.callback;

/**
 * Posted when a person was chosen as approver or copier: type, id, name and picture.
 */
public class OnEventAddPeporCopyBean {
    private int type;
    private String id;
    /**
     * name and picUrl are typed Object, so readers must cast them or call toString, and a null
     * value stays null.
     */
    private Object name;
    private Object picUrl;

    public OnEventAddPeporCopyBean() {
    }

    public OnEventAddPeporCopyBean(int type, String id, Object name, Object picUrl) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.picUrl = picUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Object getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(Object picUrl) {
        this.picUrl = picUrl;
    }
}
