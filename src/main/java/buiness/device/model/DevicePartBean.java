/*
 * Holds one part as plain string fields with getters and setters. This lets it travel in a Bundle
 * as Serializable and be written to and read back from the cart JSON. Counts and prices stay
 * strings, so readers parse them themselves.
 */
package buiness.device.model;

import java.io.Serializable;

/**
 * One device part (spare part) as the parts catalogue and the repair cart hold it.
 */
public class DevicePartBean implements Serializable {
    /**
     * The library id of the part. The cart merges entries whose typeid is equal and never merges
     * ones where it is empty.
     */
    private String typeid;
    private String parttypeid;
    /**
     * The part type's display name, shown on list rows and on the detail screen.
     */
    private String partstypename;
    private String partsname;
    private String model;
    private String brand;
    private String unittype;
    /**
     * The unit's display name, shown on the detail screen.
     */
    private String unittypename;
    /**
     * The count in the cart, kept as decimal text. Text that does not parse counts as 0 when more
     * of the same part is added.
     */
    private String needcount;
    /**
     * The part's purpose text, shown under the use label on the detail screen.
     */
    private String usefor;
    private String usecode;
    /**
     * Either a full address starting with http or a path relative to the user's file server; empty
     * means no picture.
     */
    private String pictureurl;
    private String pcastflag;
    private String price;
    /**
     * Only the exact string 1 lets the detail screen show the price.
     */
    private String isShowPrice;
    /**
     * Filled from the picking context when the part enters the cart with this field empty.
     */
    private String companyId;
    private String baflag;
    private String fixedflag;
    private String paramstr;
    private boolean flag;

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getParttypeid() {
        return parttypeid;
    }

    public void setParttypeid(String parttypeid) {
        this.parttypeid = parttypeid;
    }

    public String getPartstypename() {
        return partstypename;
    }

    public void setPartstypename(String partstypename) {
        this.partstypename = partstypename;
    }

    public String getPartsname() {
        return partsname;
    }

    public void setPartsname(String partsname) {
        this.partsname = partsname;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getUnittype() {
        return unittype;
    }

    public void setUnittype(String unittype) {
        this.unittype = unittype;
    }

    public String getUnittypename() {
        return unittypename;
    }

    public void setUnittypename(String unittypename) {
        this.unittypename = unittypename;
    }

    public String getNeedcount() {
        return needcount;
    }

    public void setNeedcount(String needcount) {
        this.needcount = needcount;
    }

    public String getUsefor() {
        return usefor;
    }

    public void setUsefor(String usefor) {
        this.usefor = usefor;
    }

    public String getUsecode() {
        return usecode;
    }

    public void setUsecode(String usecode) {
        this.usecode = usecode;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }

    public String getPcastflag() {
        return pcastflag;
    }

    public void setPcastflag(String pcastflag) {
        this.pcastflag = pcastflag;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIsShowPrice() {
        return isShowPrice;
    }

    public void setIsShowPrice(String isShowPrice) {
        this.isShowPrice = isShowPrice;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getBaflag() {
        return baflag;
    }

    public void setBaflag(String baflag) {
        this.baflag = baflag;
    }

    public String getFixedflag() {
        return fixedflag;
    }

    public void setFixedflag(String fixedflag) {
        this.fixedflag = fixedflag;
    }

    public String getParamstr() {
        return paramstr;
    }

    public void setParamstr(String paramstr) {
        this.paramstr = paramstr;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
