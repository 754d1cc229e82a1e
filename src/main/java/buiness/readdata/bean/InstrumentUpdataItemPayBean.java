/*
 * Request item for one meter and month carrying a value, a money amount, the reading date and a
 * remark, all strings; it has no peak, flat or valley fields, so a time-of-use reading cannot be
 * sent with it.
 */
package buiness.readdata.bean;

/**
 * One payment reading submitted by app/meter/submit/bill.
 */
public class InstrumentUpdataItemPayBean {
    private String meterId;
    private String month;
    private String value;
    /**
     * Text, so a decimal amount keeps its exact written form and nothing here rounds it.
     */
    private String money;
    private String doDate;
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
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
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
