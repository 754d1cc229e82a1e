/*
 * Holds one remark in ristremarks. For "0501" standard rows, CheckContentView compares the site
 * value exactly and case-sensitively against the first such remark.
 */
package buiness.check.model.bean;

import java.io.Serializable;

/**
 * A risk remark of a check content (riskdetailjson).
 */
public class RiskDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String ristremarks;

    public String getRistremarks() {
        return ristremarks;
    }
    public void setRistremarks(String ristremarks) {
        this.ristremarks = ristremarks;
    }
}
