/*
 * Holds one work order's detail as a tree of plain mutable objects. An outer wrapper carries a
 * status code and message around a DataBean, which owns the accepter, applier, bound devices,
 * images and a list of per-item records. Each item in turn carries its own images, parts and price
 * figures. Every type only stores and returns values: nothing computes, validates or links them,
 * so anything never set stays at the Java default of null, 0, 0.0f or false. The nested types are
 * static, so each can be created on its own and the tree can be filled in any order.
 */
package net.lorrilio.ewaycloudims.work.order.bean;

import java.util.List;

/**
 * status and msg sit beside data rather than inside it, so a caller can read the status even when
 * data was never set and getData() returns null.
 */
public class ImsOrderDetailBean {
    private DataBean data;
    /**
     * Defaults to 0 when never set, so an unset status and a status that really is 0 cannot be
     * told apart from this field alone.
     */
    private int status;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * Order-level record. Several of its fields also appear on each ItemsBean: sourceId,
     * sourceDesc, bindDevice, isForward, remark and repairResult. The two copies are separate
     * fields and nothing keeps them in step, so writing one leaves the other as it was.
     */
    public static class DataBean {
        private AccepterBean accepter;
        private String sourceDesc;
        private String id;
        private String sourceId;
        /**
         * The same BindDeviceBean type is reused by ItemsBean.bindDevice, so one device object can
         * be placed in both lists, and a change to it shows in both.
         */
        private List<BindDeviceBean> bindDevice;
        /**
         * Here the applier is an object with name, phone and depts, while ImsOrderListBean rows
         * hold applier as a String plus a separate applierName.
         */
        private ApplierBean applier;
        /**
         * Null when never set, which is different from an empty list, so loops over getItems()
         * need a null check first.
         */
        private List<ItemsBean> items;
        private String belongCompanyName;
        private String contentDesc;
        /**
         * Stored as a bare int with no range check; any value given is kept as is.
         */
        private int flowStatus;
        /**
         * Kept as text exactly as given, with no parsing or format check, so comparing two dates
         * means parsing them first.
         */
        private String expectFinishedDate;
        private List<ImgsBean> imgs;
        private int isForward;
        /**
         * A float, so a fractional value such as 2.5 survives, where an int field would have
         * truncated it to 2.
         */
        private float level;
        private String orderNo;
        private String remark;
        private String repairResult;
        private String reportRemark;

        public AccepterBean getAccepter() {
            return accepter;
        }

        public void setAccepter(AccepterBean accepter) {
            this.accepter = accepter;
        }

        public String getSourceDesc() {
            return sourceDesc;
        }

        public void setSourceDesc(String sourceDesc) {
            this.sourceDesc = sourceDesc;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from the result
         * changes what this DataBean holds. setBindDevice likewise keeps the caller's list
         * instance rather than a copy.
         */
        public List<BindDeviceBean> getBindDevice() {
            return bindDevice;
        }

        public void setBindDevice(List<BindDeviceBean> bindDevice) {
            this.bindDevice = bindDevice;
        }

        public ApplierBean getApplier() {
            return applier;
        }

        public void setApplier(ApplierBean applier) {
            this.applier = applier;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public String getBelongCompanyName() {
            return belongCompanyName;
        }

        public void setBelongCompanyName(String belongCompanyName) {
            this.belongCompanyName = belongCompanyName;
        }

        public String getContentDesc() {
            return contentDesc;
        }

        public void setContentDesc(String contentDesc) {
            this.contentDesc = contentDesc;
        }

        public int getFlowStatus() {
            return flowStatus;
        }

        public void setFlowStatus(int flowStatus) {
            this.flowStatus = flowStatus;
        }

        public String getExpectFinishedDate() {
            return expectFinishedDate;
        }

        public void setExpectFinishedDate(String expectFinishedDate) {
            this.expectFinishedDate = expectFinishedDate;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public void setImgs(List<ImgsBean> imgs) {
            this.imgs = imgs;
        }

        public int getIsForward() {
            return isForward;
        }

        public void setIsForward(int isForward) {
            this.isForward = isForward;
        }

        public float getLevel() {
            return level;
        }

        public void setLevel(float level) {
            this.level = level;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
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

        public String getReportRemark() {
            return reportRemark;
        }

        public void setReportRemark(String reportRemark) {
            this.reportRemark = reportRemark;
        }

        /**
         * Applier details kept as three strings; depts is one String, so any grouping of
         * departments lives inside that single piece of text rather than a list.
         */
        public static class ApplierBean {
            private String name;
            private String phone;
            private String depts;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getDepts() {
                return depts;
            }

            public void setDepts(String depts) {
                this.depts = depts;
            }
        }

        /**
         * Shape matches ImsOrderListBean's RowsBean.AccepterBean (userId and name), but the two
         * are distinct types. An object of one cannot be assigned to a field of the other without
         * copying its values.
         */
        public static class AccepterBean {
            private String userId;
            private String name;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Device record shared by the order level and each item; every field, including the
         * flag-like ones, is a String.
         */
        public static class BindDeviceBean {
            /**
             * Text rather than a boolean, so callers test it by comparing strings, and null is a
             * further state besides whatever values the text may take.
             */
            private String chosed;
            private String id;
            private String brand;
            private String code;
            private String companyId;
            private String img;
            private String modelCode;
            private String name;
            /**
             * Like chosed, plain text that stays null until set.
             */
            private String needShowTittle;

            public String getChosed() {
                return chosed;
            }

            public void setChosed(String chosed) {
                this.chosed = chosed;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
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

            public String getNeedShowTittle() {
                return needShowTittle;
            }

            public void setNeedShowTittle(String needShowTittle) {
                this.needShowTittle = needShowTittle;
            }
        }

        /**
         * Order-level image entry holding only a url. ItemsBean uses ImgsBeanX of the same shape,
         * but List<ImgsBean> and List<ImgsBeanX> are unrelated generic types, so moving images
         * between the two levels needs a new object per entry.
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
         * One line of work inside the order. It holds two image lists (imgs and beforeImgs), its
         * parts and four price figures. It also holds paired id and description fields for order
         * type, fault type, fault reason and fault process.
         */
        public static class ItemsBean {
            private List<ImgsBeanX> imgs;
            private List<ImgsBeanX> beforeImgs;
            private List<PartsBean> parts;
            /**
             * Prices are floats, which carry about seven significant digits: 123456.78f is
             * actually stored as 123456.78125, and 0.1f + 0.2f is not exactly 0.3f. Displayed
             * amounts therefore depend on how they are rounded when formatted.
             */
            private float otherPrice;
            private float outPrice;
            private float partPrice;
            /**
             * Stored as given, not derived: nothing here adds otherPrice, outPrice and partPrice.
             * With 10, 20 and 30 set, sumPrice still reads whatever was last passed to
             * setSumPrice, or 0.0f if nothing was.
             */
            private float sumPrice;
            private String sourceDesc;
            private String sourceId;
            private String deviceId;
            private String faultProcessDesc;
            private String faultReasonDesc;
            private String faultTypeDesc;
            private String orderTypeDesc;
            private String repairResult;
            /**
             * Item-level device list, separate from DataBean.bindDevice even though both hold
             * BindDeviceBean objects.
             */
            private List<BindDeviceBean> bindDevice;
            private int isForward;
            private String remark;
            /**
             * Each id has a matching Desc field above, and the two are set independently, so
             * updating faultTypeId alone leaves faultTypeDesc describing the old choice.
             */
            private String faultProcessId;
            private String faultReasonId;
            private String faultTypeId;
            private String orderTypeId;
            /**
             * The only boolean in the tree; left unset it is false, so every item starts with show
             * off until setShow(true) is called.
             */
            private boolean show;

            /**
             * Like the other list getters, returns the held list itself, so callers that add
             * images through it change this item directly.
             */
            public List<ImgsBeanX> getImgs() {
                return imgs;
            }

            public void setImgs(List<ImgsBeanX> imgs) {
                this.imgs = imgs;
            }

            public List<ImgsBeanX> getBeforeImgs() {
                return beforeImgs;
            }

            public void setBeforeImgs(List<ImgsBeanX> beforeImgs) {
                this.beforeImgs = beforeImgs;
            }

            public List<PartsBean> getParts() {
                return parts;
            }

            public void setParts(List<PartsBean> parts) {
                this.parts = parts;
            }

            public float getOtherPrice() {
                return otherPrice;
            }

            public void setOtherPrice(float otherPrice) {
                this.otherPrice = otherPrice;
            }

            public float getOutPrice() {
                return outPrice;
            }

            public void setOutPrice(float outPrice) {
                this.outPrice = outPrice;
            }

            public float getPartPrice() {
                return partPrice;
            }

            public void setPartPrice(float partPrice) {
                this.partPrice = partPrice;
            }

            public float getSumPrice() {
                return sumPrice;
            }

            public void setSumPrice(float sumPrice) {
                this.sumPrice = sumPrice;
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

            public String getFaultReasonDesc() {
                return faultReasonDesc;
            }

            public void setFaultReasonDesc(String faultReasonDesc) {
                this.faultReasonDesc = faultReasonDesc;
            }

            public String getFaultTypeDesc() {
                return faultTypeDesc;
            }

            public void setFaultTypeDesc(String faultTypeDesc) {
                this.faultTypeDesc = faultTypeDesc;
            }

            public String getOrderTypeDesc() {
                return orderTypeDesc;
            }

            public void setOrderTypeDesc(String orderTypeDesc) {
                this.orderTypeDesc = orderTypeDesc;
            }

            public String getRepairResult() {
                return repairResult;
            }

            public void setRepairResult(String repairResult) {
                this.repairResult = repairResult;
            }

            public List<BindDeviceBean> getBindDevice() {
                return bindDevice;
            }

            public void setBindDevice(List<BindDeviceBean> bindDevice) {
                this.bindDevice = bindDevice;
            }

            public int getIsForward() {
                return isForward;
            }

            public void setIsForward(int isForward) {
                this.isForward = isForward;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getFaultProcessId() {
                return faultProcessId;
            }

            public void setFaultProcessId(String faultProcessId) {
                this.faultProcessId = faultProcessId;
            }

            public String getFaultReasonId() {
                return faultReasonId;
            }

            public void setFaultReasonId(String faultReasonId) {
                this.faultReasonId = faultReasonId;
            }

            public String getFaultTypeId() {
                return faultTypeId;
            }

            public void setFaultTypeId(String faultTypeId) {
                this.faultTypeId = faultTypeId;
            }

            public String getOrderTypeId() {
                return orderTypeId;
            }

            public void setOrderTypeId(String orderTypeId) {
                this.orderTypeId = orderTypeId;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            /**
             * Item-level image entry with the same single url field as DataBean.ImgsBean, but a
             * separate type.
             */
            public static class ImgsBeanX {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * One part used on an item, with descriptive text fields and a per-part price. Nothing
             * here multiplies price by quantity, so a line total such as 2.5 × 40.0 = 100.0 has to
             * be computed by the caller.
             */
            public static class PartsBean {
                /**
                 * A float, so fractional amounts like 0.5 or 2.5 are allowed; zero or negative
                 * values are not rejected.
                 */
                private float quantity;
                private String img;
                private String name;
                private String brand;
                private String modelCode;
                private String unitType;
                private String id;
                private String paramDesc;
                private float price;
                private String useScope;

                public float getQuantity() {
                    return quantity;
                }

                public void setQuantity(float quantity) {
                    this.quantity = quantity;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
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

                public String getUnitType() {
                    return unitType;
                }

                public void setUnitType(String unitType) {
                    this.unitType = unitType;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getParamDesc() {
                    return paramDesc;
                }

                public void setParamDesc(String paramDesc) {
                    this.paramDesc = paramDesc;
                }

                public float getPrice() {
                    return price;
                }

                public void setPrice(float price) {
                    this.price = price;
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
}
