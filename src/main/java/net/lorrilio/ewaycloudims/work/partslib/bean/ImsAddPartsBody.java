/*
 * Holds seven String fields for a part, filled through setters before use. It matches
 * ImsAddPartsBean.DataBean except that it has no id and adds isReback.
 */
package net.lorrilio.ewaycloudims.work.partslib.bean;

public class ImsAddPartsBody {
    private String brand;
    private String description;
    /**
     * This is a String rather than a boolean, so it holds whatever text the caller sets, or null
     * if never set.
     */
    private String isReback;
    private String modelCode;
    private String name;
    /**
     * Price is text here, as in ImsAddPartsBean.DataBean, but a float in ImsPartsListBean rows, so
     * a value moved between them needs converting.
     */
    private String price;
    private String unitType;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIsReback() {
        return isReback;
    }

    public void setIsReback(String isReback) {
        this.isReback = isReback;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }
}
