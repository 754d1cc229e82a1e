/*
 * Collects one meter's fields as strings for the insert and update calls, with a getter and setter
 * per field and no checks. Every value, numbers and ids included, is text, so parsing and
 * validation are left to the screen that fills it and to the server. Unset fields stay null.
 */
package buiness.readdata.bean;

/**
 * Body of app/meter/insert and app/meter/update: one meter as the add/edit screen fills it (id empty on insert).
 */
public class AddorEditMeterBean {
    private String id;
    private String name;
    private String code;
    private String number;
    private String type;
    private String brand;
    private String model;
    private String unit;
    /**
     * The fee type is a code; in the meter list, 2 shows as time-of-use and anything else as
     * single rate.
     */
    private String feeType;
    /**
     * The rate is stored independently of feeType, and nothing here keeps the two consistent.
     */
    private String feeRate;
    /**
     * The initial reading is text, so a non-numeric value is not caught here.
     */
    private String initialValue;
    private String installLocation;
    private String remark;
    /**
     * Three ids place the meter (company, group and branch), and this class does not check that
     * they agree.
     */
    private String companyId;
    private String groupId;
    private String branchId;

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
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getNumber() {
        return number;
    }
    public void setNumber(String number) {
        this.number = number;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getBrand() {
        return brand;
    }
    public void setBrand(String brand) {
        this.brand = brand;
    }
    public String getModel() {
        return model;
    }
    public void setModel(String model) {
        this.model = model;
    }
    public String getUnit() {
        return unit;
    }
    public void setUnit(String unit) {
        this.unit = unit;
    }
    public String getFeeType() {
        return feeType;
    }
    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }
    public String getFeeRate() {
        return feeRate;
    }
    public void setFeeRate(String feeRate) {
        this.feeRate = feeRate;
    }
    public String getInitialValue() {
        return initialValue;
    }
    public void setInitialValue(String initialValue) {
        this.initialValue = initialValue;
    }
    public String getInstallLocation() {
        return installLocation;
    }
    public void setInstallLocation(String installLocation) {
        this.installLocation = installLocation;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getCompanyId() {
        return companyId;
    }
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
    public String getGroupId() {
        return groupId;
    }
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    public String getBranchId() {
        return branchId;
    }
    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }
}
