/*
 * Holds one device's full record under data, beside a message and a status code. DataBean keeps
 * the device's codes and names, an id field and a name field for each type level, several dates, a
 * repair company id and name, and a list of parameter entries with limits and a unit. Each field
 * is a plain value written and read through its own setter and getter, with no checks or
 * conversions between fields.
 */
package net.lorrilio.ewaycloudims.work.device.bean;

import java.util.List;

public class ImsDeviceDetailBean {
    private DataBean data;
    private String msg;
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

    public static class DataBean {
        /**
         * A String, like chosed below, so callers compare it as text; it defaults to null, not to
         * an empty or false value.
         */
        private String needShowTittle;
        private String id;
        private String chosed;
        /**
         * Kept apart from repairCompanyId below; the two are independent fields.
         */
        private String companyId;
        private String modelCode;
        private String name;
        private String code;
        private String fileUrl;
        /**
         * Null until set; getParams returns this same list, so adding or removing entries through
         * it changes the bean.
         */
        private List<ParamsBean> params;
        private String brand;
        /**
         * The date fields (checkDate, produceDate, useDate) are plain strings. No format is parsed
         * or checked here, so ordering or comparing them depends on the text that was stored.
         */
        private String checkDate;
        /**
         * deviceType and deviceTypeName sit beside the separate firstType/firstDeviceTypeName and
         * secondType/secondDeviceTypeName pairs. Nothing here keeps an id and its name in step, so
         * each field needs its own setter call.
         */
        private String deviceType;
        private String deviceTypeName;
        private String firstDeviceTypeName;
        private String firstType;
        /**
         * img and fileUrl are kept exactly as given; nothing here builds or validates them.
         */
        private String img;
        /**
         * isInspect and isWarn are strings, while isOuterCheck, isSpecial and isUse below are
         * ints. The ints read 0 when never set; the strings read null.
         */
        private String isInspect;
        /**
         * Because the field is primitive, a value that was never set cannot be told apart from an
         * explicit 0.
         */
        private int isOuterCheck;
        private int isSpecial;
        private int isUse;
        private String isWarn;
        private String moduleId;
        private String position;
        private String produceCode;
        private String produceDate;
        private String producer;
        /**
         * qrcode, registerCode and produceCode are separate strings from code and modelCode above;
         * none is derived from another.
         */
        private String qrcode;
        private String registerCode;
        /**
         * repairCompanyId and repairCompanyName are stored independently, so a new id needs its
         * name set as well.
         */
        private String repairCompanyId;
        private String repairCompanyName;
        private String secondDeviceTypeName;
        private String secondType;
        private String specialtyCode;
        private String tag;
        private String useDate;

        public String getNeedShowTittle() {
            return needShowTittle;
        }

        public void setNeedShowTittle(String needShowTittle) {
            this.needShowTittle = needShowTittle;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getChosed() {
            return chosed;
        }

        public void setChosed(String chosed) {
            this.chosed = chosed;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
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

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        /**
         * Returns the live list, which may be null; callers iterating it should check first.
         */
        public List<ParamsBean> getParams() {
            return params;
        }

        public void setParams(List<ParamsBean> params) {
            this.params = params;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getCheckDate() {
            return checkDate;
        }

        public void setCheckDate(String checkDate) {
            this.checkDate = checkDate;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getDeviceTypeName() {
            return deviceTypeName;
        }

        public void setDeviceTypeName(String deviceTypeName) {
            this.deviceTypeName = deviceTypeName;
        }

        public String getFirstDeviceTypeName() {
            return firstDeviceTypeName;
        }

        public void setFirstDeviceTypeName(String firstDeviceTypeName) {
            this.firstDeviceTypeName = firstDeviceTypeName;
        }

        public String getFirstType() {
            return firstType;
        }

        public void setFirstType(String firstType) {
            this.firstType = firstType;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIsInspect() {
            return isInspect;
        }

        public void setIsInspect(String isInspect) {
            this.isInspect = isInspect;
        }

        /**
         * Returns 0 when setIsOuterCheck was never called.
         */
        public int getIsOuterCheck() {
            return isOuterCheck;
        }

        public void setIsOuterCheck(int isOuterCheck) {
            this.isOuterCheck = isOuterCheck;
        }

        public int getIsSpecial() {
            return isSpecial;
        }

        public void setIsSpecial(int isSpecial) {
            this.isSpecial = isSpecial;
        }

        public int getIsUse() {
            return isUse;
        }

        public void setIsUse(int isUse) {
            this.isUse = isUse;
        }

        public String getIsWarn() {
            return isWarn;
        }

        public void setIsWarn(String isWarn) {
            this.isWarn = isWarn;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getProduceCode() {
            return produceCode;
        }

        public void setProduceCode(String produceCode) {
            this.produceCode = produceCode;
        }

        public String getProduceDate() {
            return produceDate;
        }

        public void setProduceDate(String produceDate) {
            this.produceDate = produceDate;
        }

        public String getProducer() {
            return producer;
        }

        public void setProducer(String producer) {
            this.producer = producer;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getRegisterCode() {
            return registerCode;
        }

        public void setRegisterCode(String registerCode) {
            this.registerCode = registerCode;
        }

        public String getRepairCompanyId() {
            return repairCompanyId;
        }

        public void setRepairCompanyId(String repairCompanyId) {
            this.repairCompanyId = repairCompanyId;
        }

        public String getRepairCompanyName() {
            return repairCompanyName;
        }

        public void setRepairCompanyName(String repairCompanyName) {
            this.repairCompanyName = repairCompanyName;
        }

        public String getSecondDeviceTypeName() {
            return secondDeviceTypeName;
        }

        public void setSecondDeviceTypeName(String secondDeviceTypeName) {
            this.secondDeviceTypeName = secondDeviceTypeName;
        }

        public String getSecondType() {
            return secondType;
        }

        public void setSecondType(String secondType) {
            this.secondType = secondType;
        }

        public String getSpecialtyCode() {
            return specialtyCode;
        }

        public void setSpecialtyCode(String specialtyCode) {
            this.specialtyCode = specialtyCode;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getUseDate() {
            return useDate;
        }

        public void setUseDate(String useDate) {
            this.useDate = useDate;
        }

        /**
         * One parameter of the device: a name, a type, a unit, and standard, maximum and minimum
         * values.
         */
        public static class ParamsBean {
            /**
             * The three values are strings, so a range check such as min "10" ≤ value ≤ max "20"
             * needs them parsed to numbers first. Compared as text, "9" sorts after "10".
             */
            private String standardValue;
            private String maxValue;
            private String minValue;
            private String name;
            /**
             * type and unit are free strings; nothing here limits them to a fixed set.
             */
            private String type;
            private String unit;

            public String getStandardValue() {
                return standardValue;
            }

            public void setStandardValue(String standardValue) {
                this.standardValue = standardValue;
            }

            public String getMaxValue() {
                return maxValue;
            }

            public void setMaxValue(String maxValue) {
                this.maxValue = maxValue;
            }

            public String getMinValue() {
                return minValue;
            }

            public void setMinValue(String minValue) {
                this.minValue = minValue;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }
}
