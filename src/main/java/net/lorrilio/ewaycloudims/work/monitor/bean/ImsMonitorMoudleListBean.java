/*
 * Holds a list of module records, each mapping string keys to point items. Besides the data
 * fields, each record and each item carries boolean selection flags that only their setters
 * change. These flags start false and live in whichever objects the caller holds, so replacing the
 * list resets them. The outer status is a primitive int and reads 0 if never set.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

import java.util.List;
import java.util.Map;

public class ImsMonitorMoudleListBean {
    private List<DataBean> data;
    private String msg;
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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
         * The map is stored as given, so its iteration order depends on the Map implementation
         * supplied. Each key appears at most once: putting an existing key replaces the earlier
         * item.
         */
        private Map<String, ItemBean> field;
        /**
         * chosed and needShowChose default to false and are independent. Nothing here ties showing
         * the selection mark to whether the record is selected.
         */
        private boolean chosed;
        private boolean needShowChose;
        private String id;
        private String moduleNo;
        private String deviceId;
        private String moduleCode;
        /**
         * A record-level int status, separate from the outer response status; it defaults to 0.
         */
        private int status;

        public Map<String, ItemBean> getField() {
            return field;
        }

        public void setField(Map<String, ItemBean> field) {
            this.field = field;
        }

        public boolean isChosed() {
            return chosed;
        }

        public void setChosed(boolean chosed) {
            this.chosed = chosed;
        }

        public boolean isNeedShowChose() {
            return needShowChose;
        }

        public void setNeedShowChose(boolean needShowChose) {
            this.needShowChose = needShowChose;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getModuleNo() {
            return moduleNo;
        }

        public void setModuleNo(String moduleNo) {
            this.moduleNo = moduleNo;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * One point inside a module record. Its flags are Strings, and its value comes as showValue
     * and as originValue, neither derived from the other here.
     */
    public static class ItemBean {
        private String showValue;
        private String dataType;
        private String editPermission;
        private String isWritable;
        /**
         * spId and spName are stored apart from the map key under which the item sits, and nothing
         * here checks that they agree.
         */
        private String spId;
        /**
         * The item's own boolean, false until set. It is separate from the record's chosed flag,
         * so marking an item does not mark its record.
         */
        private boolean choed;
        private String isSecondConfirm;
        private String originValue;
        private String unit;
        private String spName;

        public String getShowValue() {
            return showValue;
        }

        public void setShowValue(String showValue) {
            this.showValue = showValue;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getEditPermission() {
            return editPermission;
        }

        public void setEditPermission(String editPermission) {
            this.editPermission = editPermission;
        }

        public String getIsWritable() {
            return isWritable;
        }

        public void setIsWritable(String isWritable) {
            this.isWritable = isWritable;
        }

        public String getSpId() {
            return spId;
        }

        public void setSpId(String spId) {
            this.spId = spId;
        }

        public boolean isChoed() {
            return choed;
        }

        public void setChoed(boolean choed) {
            this.choed = choed;
        }

        public String getIsSecondConfirm() {
            return isSecondConfirm;
        }

        public void setIsSecondConfirm(String isSecondConfirm) {
            this.isSecondConfirm = isSecondConfirm;
        }

        public String getOriginValue() {
            return originValue;
        }

        public void setOriginValue(String originValue) {
            this.originValue = originValue;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getSpName() {
            return spName;
        }

        public void setSpName(String spName) {
            this.spName = spName;
        }
    }
}
