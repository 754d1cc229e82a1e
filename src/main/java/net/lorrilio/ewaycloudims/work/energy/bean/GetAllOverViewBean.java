/*
 * Request body for the overview request in EnergyAllDataFragment; getCompanyIds returns a wildcard
 * list, so callers read its entries as Object.
 */
package net.lorrilio.ewaycloudims.work.energy.bean;

import java.util.List;

public class GetAllOverViewBean {
    private List<String> companyIds ;

    public List<?> getCompanyIds() {
        return companyIds;
    }

    public void setCompanyIds(List<String> companyIds) {
        this.companyIds = companyIds;
    }

}
