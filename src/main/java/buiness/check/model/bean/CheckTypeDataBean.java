/*
 * One filter choice: codename holds the name and codevalue the code. Both are plain strings with
 * no checks, and both are null until set.
 */
package buiness.check.model.bean;

/**
 * A check type of the filter: its name and code.
 */
public class CheckTypeDataBean {
    private String codename;
    private String codevalue;

    public String getCodename() {
        return codename;
    }
    public void setCodename(String codename) {
        this.codename = codename;
    }
    public String getCodevalue() {
        return codevalue;
    }
    public void setCodevalue(String codevalue) {
        this.codevalue = codevalue;
    }
}
