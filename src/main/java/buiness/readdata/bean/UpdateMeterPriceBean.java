/*
 * Request body naming a year, a meter type code and a company, with a list of price rows whose
 * type is reused from MeterPriceMonthBean, so rows read from that answer can be sent back without
 * copying them into a new type.
 */
package buiness.readdata.bean;

import java.util.List;

/**
 * Body of app/meter/update/electric/price: the prices of a year's months for one meter type.
 */
public class UpdateMeterPriceBean {
    private String year;
    private String meterTypeCode;
    private String searchCompanyId;
    /**
     * Null until set. The list is stored as given, so changing it after setPriceData also changes
     * what this body sends.
     */
    private List<MeterPriceMonthBean.OpjsonBean.PriceDataBean> priceData;

    public String getYear() {
        return year;
    }
    public void setYear(String year) {
        this.year = year;
    }
    public String getMeterTypeCode() {
        return meterTypeCode;
    }
    public void setMeterTypeCode(String meterTypeCode) {
        this.meterTypeCode = meterTypeCode;
    }
    public String getSearchCompanyId() {
        return searchCompanyId;
    }
    public void setSearchCompanyId(String searchCompanyId) {
        this.searchCompanyId = searchCompanyId;
    }
    public List<MeterPriceMonthBean.OpjsonBean.PriceDataBean> getPriceData() {
        return priceData;
    }
    public void setPriceData(List<MeterPriceMonthBean.OpjsonBean.PriceDataBean> priceData) {
        this.priceData = priceData;
    }
}
