/*
 * Holds a list of device rows under data.rows, beside a message and a status code. Each row keeps
 * only an id, code, company id, image, model code, module id, name and tag, fewer fields than the
 * detail record carries.
 */
package net.lorrilio.ewaycloudims.work.device.bean;

import java.util.List;

public class ImsDeviceListBean {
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
         * Null until setRows runs, so a missing list and an empty one are different states for
         * callers that check isEmpty.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Rows are flat, with no nested lists, and every field defaults to null.
         */
        public static class RowsBean {
            /**
             * Like every row field, the id is a string, so rows are matched with equals rather
             * than ==.
             */
            private String id;
            private String code;
            private String companyId;
            private String img;
            private String modelCode;
            private String moduleId;
            private String name;
            /**
             * tag is a free string; nothing here limits its values.
             */
            private String tag;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getModuleId() {
                return moduleId;
            }

            public void setModuleId(String moduleId) {
                this.moduleId = moduleId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }
    }
}
