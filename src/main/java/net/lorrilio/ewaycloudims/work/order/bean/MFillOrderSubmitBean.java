/*
 * Builds the body of an order-fill submission: a top-level id, forward flag, price, remark, repair
 * result, token and confirmer. It also holds a list of items, each carrying fault and order-type
 * pairs, image lists, parts and price figures. It only stores what callers set and derives or
 * checks nothing, so unset fields are null, or 0 for isForward and quantity. Most price fields are
 * Strings here, while ImsOrderDetailBean holds them as floats, so moving values from a loaded
 * detail into this object means converting each one.
 */
package net.lorrilio.ewaycloudims.work.order.bean;

import java.util.List;

public class MFillOrderSubmitBean {
    /**
     * Holds only a userId, unlike the accepter and applier types in ImsOrderDetailBean, which
     * carry names as well.
     */
    private ConfirmerBean confirmer;
    private String id;
    private int isForward;
    private List<ItemsBean> items;
    /**
     * Total price kept as text: String.valueOf(12.5f) gives "12.5" and String.valueOf(100f) gives
     * "100.0", so the text sent depends on how the caller formats the number.
     */
    private String price;
    private String remark;
    private String repairResult;
    /**
     * Sits in the body beside the order fields and stays null until setToken is called.
     */
    private String token;

    public ConfirmerBean getConfirmer() {
        return confirmer;
    }

    public void setConfirmer(ConfirmerBean confirmer) {
        this.confirmer = confirmer;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsForward() {
        return isForward;
    }

    public void setIsForward(int isForward) {
        this.isForward = isForward;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRepairResult() {
        return repairResult;
    }

    public void setRepairResult(String repairResult) {
        this.repairResult = repairResult;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class ConfirmerBean {
        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Per-item submission record. It mirrors the ids, descriptions and image lists of
     * ImsOrderDetailBean.DataBean.ItemsBean but has no bindDevice, remark, repairResult, isForward
     * or show field, so those values are not carried per item.
     */
    public static class ItemsBean {
        private String deviceId;
        private String faultProcessDesc;
        /**
         * Each id is paired with a Desc field; both are set separately, and nothing checks that
         * they describe the same choice.
         */
        private String faultProcessId;
        private String faultReasonDesc;
        private String faultReasonId;
        private String faultTypeDesc;
        private String faultTypeId;
        /**
         * imgs and beforeImgs share one ImgsBean type here, unlike the detail bean's ImgsBeanX, so
         * images read from a loaded item must be copied url by url into new ImgsBean objects.
         */
        private List<ImgsBean> imgs;
        private String orderTypeDesc;
        private String orderTypeId;
        /**
         * These four prices are Strings, so a float such as 30.0f from the detail item becomes
         * "30.0" via String.valueOf; sumPrice is not computed from the other three.
         */
        private String otherPrice;
        private String outPrice;
        private String partPrice;
        private List<PartsBean> parts;
        private String sourceDesc;
        private String sourceId;
        private String sumPrice;
        private List<ImgsBean> beforeImgs;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getFaultProcessDesc() {
            return faultProcessDesc;
        }

        public void setFaultProcessDesc(String faultProcessDesc) {
            this.faultProcessDesc = faultProcessDesc;
        }

        public String getFaultProcessId() {
            return faultProcessId;
        }

        public void setFaultProcessId(String faultProcessId) {
            this.faultProcessId = faultProcessId;
        }

        public String getFaultReasonDesc() {
            return faultReasonDesc;
        }

        public void setFaultReasonDesc(String faultReasonDesc) {
            this.faultReasonDesc = faultReasonDesc;
        }

        public String getFaultReasonId() {
            return faultReasonId;
        }

        public void setFaultReasonId(String faultReasonId) {
            this.faultReasonId = faultReasonId;
        }

        public String getFaultTypeDesc() {
            return faultTypeDesc;
        }

        public void setFaultTypeDesc(String faultTypeDesc) {
            this.faultTypeDesc = faultTypeDesc;
        }

        public String getFaultTypeId() {
            return faultTypeId;
        }

        public void setFaultTypeId(String faultTypeId) {
            this.faultTypeId = faultTypeId;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public void setImgs(List<ImgsBean> imgs) {
            this.imgs = imgs;
        }

        public String getOrderTypeDesc() {
            return orderTypeDesc;
        }

        public void setOrderTypeDesc(String orderTypeDesc) {
            this.orderTypeDesc = orderTypeDesc;
        }

        public String getOrderTypeId() {
            return orderTypeId;
        }

        public void setOrderTypeId(String orderTypeId) {
            this.orderTypeId = orderTypeId;
        }

        public String getOtherPrice() {
            return otherPrice;
        }

        public void setOtherPrice(String otherPrice) {
            this.otherPrice = otherPrice;
        }

        public String getOutPrice() {
            return outPrice;
        }

        public void setOutPrice(String outPrice) {
            this.outPrice = outPrice;
        }

        public String getPartPrice() {
            return partPrice;
        }

        public void setPartPrice(String partPrice) {
            this.partPrice = partPrice;
        }

        public List<PartsBean> getParts() {
            return parts;
        }

        public void setParts(List<PartsBean> parts) {
            this.parts = parts;
        }

        public String getSourceDesc() {
            return sourceDesc;
        }

        public void setSourceDesc(String sourceDesc) {
            this.sourceDesc = sourceDesc;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getSumPrice() {
            return sumPrice;
        }

        public void setSumPrice(String sumPrice) {
            this.sumPrice = sumPrice;
        }

        public List<ImgsBean> getBeforeImgs() {
            return beforeImgs;
        }

        public void setBeforeImgs(List<ImgsBean> beforeImgs) {
            this.beforeImgs = beforeImgs;
        }

        /**
         * Single url per image, a type distinct from every other image type in this package.
         */
        public static class ImgsBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Slim part record with only id, price and quantity. Price is text while quantity stays a
         * float, so pricing 2.5 units at "40" each means parsing the price before the total of
         * 100.0 can be formed.
         */
        public static class PartsBean {
            private String id;
            private String price;
            private float quantity;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public float getQuantity() {
                return quantity;
            }

            public void setQuantity(float quantity) {
                this.quantity = quantity;
            }
        }
    }
}
