/*
 * Holds a status code, a message and one page of parts: the data object carries totalRows,
 * pageSize and the rows of that page. Each row describes one part with its id, name, brand, model
 * and use codes, unit and part type, a price string, a show-price flag, an image reference, baFlag
 * and a companyId. The page counts are ints and default to 0, while every row field is a String
 * that is stored and returned as given.
 */
package core.forconvert.net.repair.bean;

import java.util.List;

/**
 * A page of the parts library.
 */
public class EwayRepairPartsLibBean {
    private int status;
    private String msg;
    /**
     * A single object, null until set; check it before reading the page counts or rows.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Total across all pages, not the length of rows. The page count follows as (totalRows +
         * pageSize - 1) / pageSize: 45 rows at 20 a page gives 3 pages.
         */
        private int totalRows;
        /**
         * Defaults to 0 when never set, so guard against zero before dividing by it.
         */
        private int pageSize;
        /**
         * Only the current page's entries; null until set, and returned uncopied.
         */
        private List<RowsBean> rows;

        public int getTotalRows() {
            return totalRows;
        }

        public void setTotalRows(int totalRows) {
            this.totalRows = totalRows;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            private String id;
            private String name;
            private String brand;
            private String modelCode;
            private String useCode;
            private String unitType;
            private String partTypeName;
            /**
             * Text, not a number: parse it before any arithmetic, and expect null when it was
             * never set.
             */
            private String price;
            /**
             * Kept separate from price; this class never hides or clears price based on it, so
             * display code must check it itself.
             */
            private String isShowPrice;
            /**
             * Only the stored string; no image is fetched here.
             */
            private String img;
            /**
             * Kept as text; no value is interpreted in this class.
             */
            private String baFlag;
            private String companyId;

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

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getModelCode() {
                return modelCode;
            }

            public void setModelCode(String modelCode) {
                this.modelCode = modelCode;
            }

            public String getUseCode() {
                return useCode;
            }

            public void setUseCode(String useCode) {
                this.useCode = useCode;
            }

            public String getUnitType() {
                return unitType;
            }

            public void setUnitType(String unitType) {
                this.unitType = unitType;
            }

            public String getPartTypeName() {
                return partTypeName;
            }

            public void setPartTypeName(String partTypeName) {
                this.partTypeName = partTypeName;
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

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getBaFlag() {
                return baFlag;
            }

            public void setBaFlag(String baFlag) {
                this.baFlag = baFlag;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }
        }
    }
}
