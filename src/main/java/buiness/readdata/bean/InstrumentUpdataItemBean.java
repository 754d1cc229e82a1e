/*
 * Request item for one meter and month, with a reading date and a remark. A plain reading fills
 * value, the three other value fields stay null unless the caller sets them, and nothing here
 * checks which set is filled.
 */
package buiness.readdata.bean;

/**
 * One reading submitted by app/meter/submit (value, or peak/flat/valley values of a time-of-use meter).
 */
public class InstrumentUpdataItemBean {
    private String meterId;
    private String month;
    private String value;
    private String pvalue;
    private String fvalue;
    private String gvalue;
    /**
     * Date and time of the reading; the list fragment fills it as "yyyy-MM-dd HH:mm:ss", while
     * month gets "yyyy-MM".
     */
    private String doDate;
    /**
     * Optional; the list fragment leaves it, and pvalue, fvalue and gvalue, null.
     */
    private String remark;

    public String getMeterId() {
        return meterId;
    }
    public void setMeterId(String meterId) {
        this.meterId = meterId;
    }
    public String getMonth() {
        return month;
    }
    public void setMonth(String month) {
        this.month = month;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public String getPvalue() {
        return pvalue;
    }
    public void setPvalue(String pvalue) {
        this.pvalue = pvalue;
    }
    public String getFvalue() {
        return fvalue;
    }
    public void setFvalue(String fvalue) {
        this.fvalue = fvalue;
    }
    public String getGvalue() {
        return gvalue;
    }
    public void setGvalue(String gvalue) {
        this.gvalue = gvalue;
    }
    public String getDoDate() {
        return doDate;
    }
    public void setDoDate(String doDate) {
        this.doDate = doDate;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
