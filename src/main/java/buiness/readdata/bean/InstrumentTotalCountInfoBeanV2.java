package buiness.readdata.bean;

import java.util.List;

/**
 * One meter type's statistics: its rows per company or region (detail). The rows' fields are read
 * by the statistics list adapter (InstrumentCountMainListAdapterV2), not yet written.
 */
public class InstrumentTotalCountInfoBeanV2 {
    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }
    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public static class DetailBean {

    }
}
