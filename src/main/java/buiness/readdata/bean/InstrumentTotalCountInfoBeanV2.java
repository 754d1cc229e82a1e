/*
 * Wraps one meter type's list of detail rows, each with an id, a name, a use value and a cost, all
 * strings. It does no totalling, so any sum over the rows has to be computed by the reader.
 */
package buiness.readdata.bean;

import java.util.List;

/**
 * One meter type's statistics: its rows per company or region (detail). The rows' fields are read
 * by the statistics list adapter (InstrumentCountMainListAdapterV2).
 */
public class InstrumentTotalCountInfoBeanV2 {
    /**
     * Null until set. An empty list means the type has no rows, and nothing here marks the
     * difference between the two cases.
     */
    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }
    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * One company or region of a meter type: its use (value) and, when prices are calculated, its
     * cost (money).
     */
    public static class DetailBean {
        /**
         * Lets a row be told apart from another that shares its name.
         */
        private String id;
        private String name;
        private String value;
        private String money;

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
    }
}
