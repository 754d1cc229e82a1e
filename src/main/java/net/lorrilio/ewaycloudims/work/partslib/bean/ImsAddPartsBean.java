/*
 * Holds a reply envelope made of an int status, a message and one nested part record in data.
 * Object fields stay null until set, and getData() returns the stored object itself rather than a
 * copy.
 */
package net.lorrilio.ewaycloudims.work.partslib.bean;

public class ImsAddPartsBean {
    private DataBean data;
    private String msg;
    /**
     * A primitive int reads 0 when it was never set, so an unset status cannot be told apart from
     * a real 0.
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
     * One part record. Every field here is a String, price included, so a caller must parse any
     * number it needs, and any field may be null.
     */
    public static class DataBean {
        private String brand;
        private String description;
        /**
         * This type has an id, but ImsAddPartsBody has none and has isReback instead, so the two
         * cannot be swapped field for field.
         */
        private String id;
        private String modelCode;
        private String name;
        /**
         * Price is text here but a float in ImsPartsListBean rows, so a value moved between the
         * two must be converted.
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
}
