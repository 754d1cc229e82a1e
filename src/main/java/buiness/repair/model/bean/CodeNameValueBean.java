/*
 * A plain holder of three independent strings with getters and setters; nothing ties code, name
 * and value together or checks them.
 */
package buiness.repair.model.bean;

/**
 * One code/name/value entry of a dictionary.
 */
public class CodeNameValueBean {
    private String code;
    private String name;
    private String value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
