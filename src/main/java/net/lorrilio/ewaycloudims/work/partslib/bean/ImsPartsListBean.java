/*
 * Holds a reply of status, message and data, where data wraps a list of part rows. Reading one row
 * takes getData().getRows().get(i), and the first two steps can return null because nothing here
 * creates data or rows. Getters return the stored references, so a change made through a returned
 * list changes this bean.
 */
package net.lorrilio.ewaycloudims.work.partslib.bean;

import java.util.List;

public class ImsPartsListBean {
    private DataBean data;
    private String msg;
    /**
     * A primitive int reads 0 when it was never set.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Wraps only the rows list.
     */
    public static class DataBean {
        /**
         * This is null until setRows is called. A reply with no rows and a reply with an empty
         * list look different to callers.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One part entry. Unlike ImsAddPartsBean.DataBean, it carries img, paramDesc and useScope,
         * and it holds localnum and price as floats instead of text.
         */
        public static class RowsBean {
            /**
             * A float reads 0 when unset and keeps only about seven significant digits, so a count
             * of 16777217 reads back as 16777216.
             */
            private float localnum;
            /**
             * A float cannot store most decimal fractions exactly; 0.1f is kept as
             * 0.100000001490116, so sums of prices can drift and need rounding before display.
             */
            private float price;
            private String brand;
            private String id;
            /**
             * Held as a single String and returned exactly as set.
             */
            private String img;
            private String modelCode;
            private String name;
            private String paramDesc;
            private String unitType;
            private String useScope;

            public float getLocalnum() {
                return localnum;
            }

            public void setLocalnum(float localnum) {
                this.localnum = localnum;
            }

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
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

            public String getParamDesc() {
                return paramDesc;
            }

            public void setParamDesc(String paramDesc) {
                this.paramDesc = paramDesc;
            }

            public String getUnitType() {
                return unitType;
            }

            public void setUnitType(String unitType) {
                this.unitType = unitType;
            }

            public String getUseScope() {
                return useScope;
            }

            public void setUseScope(String useScope) {
                this.useScope = useScope;
            }
        }
    }
}
